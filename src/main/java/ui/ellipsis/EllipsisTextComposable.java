/*
 * Calls MiddleEllipsisTextKt.render with the values captured at construction and the Composer it
 * is invoked with. It holds no logic of its own: every field is copied straight into that one
 * call. The argument positions here decide which captured value each render parameter receives.
 */
package ui.ellipsis;

import app.state.flows.MiddleEllipsisTextKt;

import jvm.Lambda;

import functions.Function1;
import functions.Function2;

import style.TextAlign;
import style.TextDecoration;

import recompose.ChangedFlags;

import text.TextStyle;

import core.Unit;

import runtime.Composer;

import modifier.Modifier;

import font.FontFamily;
import font.FontStyle;
import font.FontWeight;

public final class EllipsisTextComposable extends Lambda implements Function2 {
    public final String text;
    /**
     * Typed as a Modifier and passed to render as its second argument, directly after text.
     */
    public final Modifier style;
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
    public final char ellipsisChar;
    /**
     * maxLines reaches render as an ordinary argument after ellipsisChar. minLines, overflowLimit
     * and flags only feed the trailing int arguments.
     */
    public final int maxLines;
    public final int minLines;
    public final int overflowLimit;
    /**
     * Handed to render unchanged as its last argument.
     */
    public final int flags;

    public EllipsisTextComposable(String text, Modifier contentStyle, long j, long j2, FontStyle textStyle, FontWeight fontFamily, FontFamily spanStyle, long j3, TextDecoration fontWeight, TextAlign fontStyle, long j4, boolean z, Function1 function1, TextStyle layoutDirection, char c, int i, int i2, int i3, int i4) {
        super(2);
        this.text = text;
        this.style = contentStyle;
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
        this.ellipsisChar = c;
        this.maxLines = i;
        this.minLines = i2;
        this.overflowLimit = i3;
        this.flags = i4;
    }

    /**
     * Unboxes the int argument but never uses its value; the flag ints render receives come only
     * from the captured fields.
     */
    @Override // functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        ((Number) obj2).intValue();
        String str = this.text;
        Modifier contentStyle = this.style;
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
        char c = this.ellipsisChar;
        int i = this.maxLines;
        // minLines is ORed with 1 before ChangedFlags.updateChangedFlags, so 6 becomes 7 while 7
        // stays 7. overflowLimit goes through updateChangedFlags as it is.
        MiddleEllipsisTextKt.render(str, contentStyle, j, j2, textStyle, fontFamily, spanStyle, j3, fontWeight, fontStyle, j4, z, function1, layoutDirection, c, i, (Composer) obj, ChangedFlags.updateChangedFlags(this.minLines | 1), ChangedFlags.updateChangedFlags(this.overflowLimit), this.flags);
        return Unit.INSTANCE;
    }
}
