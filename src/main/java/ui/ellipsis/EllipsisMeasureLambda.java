/*
 * A two-pass subcompose measure block for text shortened in the middle. The first slot composes a
 * ScrollHelper with the full text and the shared textState Ref, and it is measured with
 * constraints from Helpers.constraints. If the Ref then holds a TextLayoutResult, a second slot
 * composes EllipsisTextApplyLambda, which builds the shortened string from that result, and it is
 * measured with the caller's own constraints. The layout takes the size of the second slot, or 0
 * by 0 when no result exists.
 */
package ui.ellipsis;

import jvm.Ref;

import jvm.Lambda;

import functions.Function1;

import functions.Function2;

import java.util.ArrayList;
import java.util.List;

import style.TextAlign;
import style.TextDecoration;

import unit.Constraints;

import layout.Measurable;
import layout.Placeable;
import layout.SubcomposeMeasureScope;

import helpers.Helpers;

import composables.ComposableLambdaKt;

import checks.KotlinChecks;

import text.TextStyle;

import text.TextLayoutResult;

import adapters.LayoutAdapter;

import collections.EmptyMap;

import font.FontFamily;
import font.FontStyle;
import font.FontWeight;

public final class EllipsisMeasureLambda extends Lambda implements Function2 {
    /**
     * The first slot's content receives this Ref. Its value, a TextLayoutResult or null, decides
     * whether the second slot is composed, and that slot reads the same value to cut the text.
     */
    public final Ref textState;
    public final String text;
    public final char ellipsisChar;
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
    public final TextStyle density;
    public final int maxLines;
    public final int overflowLimit;
    public final String ellipsis;
    public final Function1 onTextLayout;
    /**
     * This int reaches EllipsisTextApplyLambda as its ellipsisCount, the multiplier on the width
     * reserved for the ellipsis.
     */
    public final int layoutDirection;
    public final List breakPositions;

    public EllipsisMeasureLambda(Ref ref, String str, char c, long j, long j2, FontStyle textStyle, FontWeight fontFamily, FontFamily spanStyle, long j3, TextDecoration fontWeight, TextAlign fontStyle, long j4, boolean z, TextStyle layoutDirection, int i, int i2, String str2, Function1 function1, int i3, ArrayList arrayList) {
        super(2);
        this.textState = ref;
        this.text = str;
        this.ellipsisChar = c;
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
        this.density = layoutDirection;
        this.maxLines = i;
        this.overflowLimit = i2;
        this.ellipsis = str2;
        this.onTextLayout = function1;
        this.layoutDirection = i3;
        this.breakPositions = arrayList;
    }

    @Override // functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        SubcomposeMeasureScope subcomposeMeasureScope = (SubcomposeMeasureScope) obj;
        // The packed long is kept so the same constraints can go to the second slot both as its
        // measure constraints and as availableWidth.
        long j = ((Constraints) obj2).packedValue;
        KotlinChecks.checkNotNullParameter(subcomposeMeasureScope, "$this$SubcomposeLayout");
        // The two subcompose calls use different slot ids, the calculate one first and the apply
        // one second, and both run within a single measure pass.
        List subcompose = subcomposeMeasureScope.subcompose("MiddleEllipsisText_calculate", ComposableLambdaKt.composableLambda(new ScrollHelper(this.text, this.ellipsisChar, this.fontSize, this.letterSpacing, this.textStyle, this.fontFamily, this.spanStyle, this.lineHeight, this.fontWeight, this.fontStyle, this.fontSynthesis, this.softWrap, this.density, this.maxLines, this.overflowLimit, this.textState), true, 566593623));
        int height = 0;
        Measurable measurable = (Measurable) subcompose.get(0);
        long constraints = Helpers.constraints(0, 0, 15);
        // The Placeable returned here is dropped and this slot is never placed; what matters is
        // that it is measured before textState is checked below.
        measurable.measure(constraints);
        Ref ref = this.textState;
        Function1 placementBlock;
        int width;
        // With no layout result, the block reports a 0 by 0 size and uses
        // EllipsisDefaults.noOpLayout as its placement block.
        if (((TextLayoutResult) ref.value) == null) {
            placementBlock = EllipsisDefaults.noOpLayout;
            width = 0;
        } else {
            Measurable measurable2 = (Measurable) subcomposeMeasureScope.subcompose("MiddleEllipsisText_apply", ComposableLambdaKt.composableLambda(new EllipsisTextApplyLambda(this.text, this.ellipsis, ref, this.maxLines, this.fontSize, this.letterSpacing, this.textStyle, this.fontFamily, this.spanStyle, this.lineHeight, this.fontWeight, this.fontStyle, this.fontSynthesis, this.softWrap, this.onTextLayout, this.density, this.overflowLimit, j, this.layoutDirection, this.breakPositions), true, -1570169603)).get(0);
            // Measured with the parent's constraints j, so the shortened text is laid out against
            // the real width. Its size becomes the layout's size, so a 180 by 20 Placeable gives a
            // 180 by 20 layout.
            Placeable placeable = measurable2.measure(j);
            width = placeable.width;
            height = placeable.height;
            placementBlock = new LayoutAdapter(10, placeable);
        }
        return subcomposeMeasureScope.layout(width, height, EmptyMap.INSTANCE, placementBlock);
    }
}
