/*
 * Composable content that chooses the string to draw and then draws it with TextKt.Text. It uses
 * the TextLayoutResult in textState to test whether the last character ends within the available
 * width. If it does not, whole chunks marked by breakPositions are kept from the start and the end
 * of the text and joined around the ellipsis string. The chosen string is remembered in the
 * composer and rebuilt only when its keys change. Each read of textState during a rebuild goes
 * through KotlinChecks.checkNotNull first.
 */
package ui.ellipsis;

import jvm.Ref;

import jvm.Lambda;

import functions.Function1;

import functions.Function2;

import app.ui.flow.TextKt;

import runtime.Composer;

import runtime.ComposerImpl;

import java.util.ArrayList;
import java.util.List;

import text.TextStyle;

import core.Unit;

import core.Result;

import font.FontFamily;
import font.FontStyle;
import font.FontWeight;

import style.TextAlign;
import style.TextDecoration;

import unit.Constraints;

import composer.ComposerConstants;

import results.ResultBuilder;

import helpers.Helpers;

import strings.StringTrimmer;

import checks.KotlinChecks;

import checks.MessageBuilder;

import text.TextLayoutResult;

import collections.Collections;

import geometry.Rect;

public final class EllipsisTextApplyLambda extends Lambda implements Function2 {
    public final String text;
    public final String ellipsis;
    public final Ref textState;
    public final int maxLines;
    public final long fontSize;
    public final long letterSpacing;
    public final FontStyle textStyle;
    public final FontWeight fontFamily;
    public final FontFamily spanStyle;
    public final long lineHeight;
    public final TextDecoration fontWeight;
    public final TextAlign fontStyle;
    public final long fontSynthesis;
    public final boolean softWrap;
    public final Function1 density;
    public final TextStyle layoutDirection;
    public final int overflowStyle;
    /**
     * Packed Constraints from the parent measure pass. Only its max width is used, and the value
     * is also one of the remember keys.
     */
    public final long availableWidth;
    /**
     * Count of ellipsis glyph widths subtracted from the max width before any text chunk is kept.
     */
    public final int ellipsisCount;
    /**
     * Running end offsets of the text's chunks, in order. Chunk k spans from the previous entry
     * (or 0) up to entry k, so [4, 9, 12] describes chunks of 4, 5 and 3 characters.
     */
    public final List breakPositions;

    public EllipsisTextApplyLambda(String str, String str2, Ref ref, int i, long j, long j2, FontStyle textStyle, FontWeight fontFamily, FontFamily spanStyle, long j3, TextDecoration fontWeight, TextAlign fontStyle, long j4, boolean z, Function1 function1, TextStyle layoutDirection, int i2, long j5, int i3, List list) {
        super(2);
        this.text = str;
        this.ellipsis = str2;
        this.textState = ref;
        this.maxLines = i;
        this.fontSize = j;
        this.letterSpacing = j2;
        this.textStyle = textStyle;
        this.fontFamily = fontFamily;
        this.spanStyle = spanStyle;
        this.lineHeight = j3;
        this.fontWeight = fontWeight;
        this.fontStyle = fontStyle;
        this.fontSynthesis = j4;
        this.softWrap = z;
        this.density = function1;
        this.layoutDirection = layoutDirection;
        this.overflowStyle = i2;
        this.availableWidth = j5;
        this.ellipsisCount = i3;
        this.breakPositions = list;
    }

    @Override // functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        String allBeforeChars;
        Composer composer = (Composer) obj;
        // When the change bits masked here equal 2 and the composer reports it is skipping, the
        // whole group is skipped and the previously drawn Text is left as it was.
        if ((((Number) obj2).intValue() & 11) == 2) {
            ComposerImpl composerImpl = (ComposerImpl) composer;
            if (composerImpl.getSkipping()) {
                composerImpl.skipToGroupEnd();
                return Unit.INSTANCE;
            }
        }
        Ref ref = this.textState;
        Object obj3 = ref.value;
        ComposerImpl composerImpl2 = (ComposerImpl) composer;
        // The remembered string lives inside this replaceable group. Both the computed path and
        // the remembered path reach the matching end call below.
        composerImpl2.startReplaceableGroup(1618982084);
        String str = this.text;
        boolean changed = composerImpl2.changed(str);
        String str2 = this.ellipsis;
        // The cut is recomputed only when text, ellipsis, availableWidth or the layout object in
        // textState changes. breakPositions is not a key, so a change to it alone
        // reuses the old string.
        boolean changed2 = changed | composerImpl2.changed(str2) | composerImpl2.changed(obj3) | composerImpl2.changed(this.availableWidth);
        Object rememberedValue = composerImpl2.rememberedValue();
        // EMPTY marks a slot where nothing has been remembered yet, so the first composition
        // always computes the string.
        if (changed2 || rememberedValue == ComposerConstants.EMPTY) {
            Object obj4 = ref.value;
            KotlinChecks.checkNotNull(obj4);
            // Box of the character at StringTrimmer.lastIndex(str) in the stored layout; its right
            // edge shows where the text ends.
            Rect boundingBox = ((TextLayoutResult) obj4).getBoundingBox(StringTrimmer.lastIndex(str));
            long j = this.availableWidth;
            float maxWidth = Constraints.getMaxWidth(j);
            // The text fits when that box ends at or before the max width. For example, a right
            // edge of 150 with a max width of 200 keeps str unchanged.
            if (!(boundingBox.right <= maxWidth)) {
                TextLayoutResult textLayoutResult = (TextLayoutResult) ref.value;
                KotlinChecks.checkNotNull(textLayoutResult);
                Rect boundingBox2 = textLayoutResult.getBoundingBox(StringTrimmer.lastIndex(str) + 1);
                // The box one past that index serves as a single ellipsis glyph, and its width
                // times ellipsisCount is reserved. For example, 10 px times 3 reserves 30 px.
                float ellipsisWidth = (boundingBox2.right - boundingBox2.left) * this.ellipsisCount;
                // Budget left for kept text. With a max width of 200 and 30 reserved, head plus
                // tail may total at most 170.
                float availableSpace = Constraints.getMaxWidth(j) - ellipsisWidth;
                // endIndex walks backwards from the last character to build the tail, while
                // startIndex walks forward from 0 to build the head; the loop stops once they
                // meet.
                int endIndex = StringTrimmer.lastIndex(str);
                List list = this.breakPositions;
                // Position of the last chunk end in breakPositions. Tail chunks are consumed from
                // here downwards, and head chunks from headBreak upwards.
                int lastIndex = Helpers.lastIndex(list);
                // arrayList gathers committed head characters and arrayList2 gathers committed
                // tail characters; only these appear in the result.
                ArrayList arrayList = new ArrayList();
                ArrayList arrayList2 = new ArrayList();
                int size = list.size();
                float headWidth = 0.0f;
                float tailWidth = 0.0f;
                int headBreak = 0;
                int startIndex = 0;
                // Takes whole chunks between break positions, from the start or from the end, while they still fit
                outer:
                for (int step = 0; step < size && startIndex < endIndex; step++) {
                    TextLayoutResult textLayoutResult2 = (TextLayoutResult) ref.value;
                    KotlinChecks.checkNotNull(textLayoutResult2);
                    Rect boundingBox3 = textLayoutResult2.getBoundingBox(startIndex);
                    TextLayoutResult textLayoutResult3 = (TextLayoutResult) ref.value;
                    KotlinChecks.checkNotNull(textLayoutResult3);
                    Rect boundingBox4 = textLayoutResult3.getBoundingBox(endIndex);
                    // The narrower side gets the next chunk. With head and tail both at 0 the head
                    // goes first, and the tail is tried once the head is wider. A side is tried
                    // only if its next single character still fits the budget. The head test comes
                    // first, so a tie favours the head, and the tail is tried only when the head
                    // test fails.
                    if (!(headWidth <= tailWidth) || !(boundingBox3.right - boundingBox3.left + headWidth + tailWidth <= availableSpace)) {
                        if (headWidth >= tailWidth && boundingBox4.right - boundingBox4.left + (headWidth + tailWidth) <= availableSpace) {
                            // The tail chunk's length is the gap between the two last remaining
                            // chunk ends; for example, entries 9 and 12 give 3 characters.
                            int chunkEnd = ((Number) list.get(lastIndex)).intValue();
                            int previousBreak = lastIndex - 1;
                            int chunkLength = chunkEnd - ((Number) list.get(previousBreak)).intValue();
                            ArrayList arrayList3 = new ArrayList();
                            int taken = 0;
                            while (true) {
                                if (taken >= chunkLength) {
                                    // endIndex and tailWidth have already moved past the chunk.
                                    // Only if head plus tail still fits are the characters
                                    // prepended to the tail and lastIndex stepped back to the
                                    // previous chunk end.
                                    if (headWidth + tailWidth <= availableSpace) {
                                        arrayList2.addAll(0, arrayList3);
                                        lastIndex = previousBreak;
                                    }
                                    continue outer;
                                }
                                Object result;
                                try {
                                    // Each character is inserted at index 0, so the chunk stays in
                                    // reading order although it is taken from right to left.
                                    arrayList3.add(0, Character.valueOf(str.charAt(endIndex)));
                                    TextLayoutResult textLayoutResult4 = (TextLayoutResult) ref.value;
                                    KotlinChecks.checkNotNull(textLayoutResult4);
                                    Rect boundingBox5 = textLayoutResult4.getBoundingBox(endIndex);
                                    float right = boundingBox5.right;
                                    float left = boundingBox5.left;
                                    endIndex--;
                                    result = Unit.INSTANCE;
                                    tailWidth = right - left + tailWidth;
                                } catch (Throwable th) {
                                    // Any throwable while reading a character, such as charAt past
                                    // the string, becomes a failure Result. The check below then
                                    // ends the chunk early.
                                    result = ResultBuilder.createFailure(th);
                                }
                                if (Result.exceptionOrNull(result) != null) {
                                    break;
                                }
                                taken++;
                            }
                        }
                        // Reached when neither side's next character fits, or when a tail chunk
                        // stopped part way. The outer loop ends with whatever has been committed
                        // so far.
                        break;
                    }
                    // Head chunk length: the first entry itself, or the difference from the
                    // previous entry. For example, [4, 9] gives 4 characters and then 5.
                    int chunkSize = ((Number) list.get(headBreak)).intValue();
                    if (headBreak != 0) {
                        chunkSize -= ((Number) list.get(headBreak - 1)).intValue();
                    }
                    ArrayList arrayList4 = new ArrayList();
                    // Unlike the tail, a failure while reading a head character ends the whole
                    // outer loop at once.
                    for (int taken = 0; taken < chunkSize; taken++) {
                        Object result;
                        try {
                            arrayList4.add(Character.valueOf(str.charAt(startIndex)));
                            TextLayoutResult textLayoutResult5 = (TextLayoutResult) ref.value;
                            KotlinChecks.checkNotNull(textLayoutResult5);
                            Rect boundingBox6 = textLayoutResult5.getBoundingBox(startIndex);
                            float right = boundingBox6.right;
                            float left = boundingBox6.left;
                            startIndex++;
                            result = Unit.INSTANCE;
                            headWidth = right - left + headWidth;
                        } catch (Throwable th) {
                            result = ResultBuilder.createFailure(th);
                        }
                        if (Result.exceptionOrNull(result) != null) {
                            break outer;
                        }
                    }
                    // startIndex and headWidth keep the values reached above either way. The chunk
                    // is appended and headBreak advanced only if head plus tail still fits the
                    // budget.
                    if (headWidth + tailWidth <= availableSpace) {
                        arrayList.addAll(arrayList4);
                        headBreak++;
                    }
                }
                // Head characters, then the ellipsis string, then tail characters, each list
                // joined without separators. For example, head "Hello", ellipsis "..." and tail
                // "world" give "Hello...world".
                allBeforeChars = MessageBuilder.concat(Collections.joinToString$default(arrayList, "", null, null, null, 62), str2, Collections.joinToString$default(arrayList2, "", null, null, null, 62));
            } else {
                allBeforeChars = str;
            }
            // Stored so that later compositions reuse the string until text, ellipsis, the layout
            // object or availableWidth changes.
            composerImpl2.updateRememberedValue(allBeforeChars);
            rememberedValue = allBeforeChars;
        }
        // Closes the replaceable group opened above, whether the string was just computed or came
        // from the remembered slot.
        composerImpl2.end(false);
        String str3 = (String) rememberedValue;
        long j = this.fontSize;
        long j2 = this.letterSpacing;
        FontStyle textStyle = this.textStyle;
        FontWeight fontFamily = this.fontFamily;
        FontFamily spanStyle = this.spanStyle;
        long j3 = this.lineHeight;
        TextDecoration fontWeight = this.fontWeight;
        TextAlign fontStyle = this.fontStyle;
        long j4 = this.fontSynthesis;
        boolean z = this.softWrap;
        Function1 function1 = this.density;
        TextStyle layoutDirection = this.layoutDirection;
        int i6 = this.maxLines;
        int i7 = this.overflowStyle;
        int i8 = i7 << 9;
        // maxLines and overflowStyle are not passed as plain arguments. Their bits are masked into
        // the two packed flag ints that Text receives, and overflowStyle's bits are also shifted.
        TextKt.Text(str3, null, j, j2, textStyle, fontFamily, spanStyle, j3, fontWeight, fontStyle, j4, 0, z, 1, 0, function1, layoutDirection, composerImpl2, (i6 & 896) | (i6 & 7168) | (i6 & 57344) | (i6 & 458752) | (i6 & 3670016) | (i6 & 29360128) | (i6 & 234881024) | (i6 & 1879048192), (i7 & 14) | 3072 | ((i7 << 3) & 896) | (458752 & i8) | (i8 & 3670016), 18434);
        return Unit.INSTANCE;
    }
}
