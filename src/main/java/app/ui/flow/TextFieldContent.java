/*
 * Wraps a text field so that, when invoked with a Composer, it renders the field through one call
 * to TextFieldLayout.render. The call receives every captured field in constructor order.
 * changedFlags has its lowest bit forced on and is passed through updateChangedFlags, defaultFlags
 * goes through updateChangedFlags unchanged in value, and extraFlags is passed as is.
 */
package app.ui.flow;

import composer.Composer;
import composeutil.ComposerHelpers;
import graphics.Shape;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Lambda;
import ui.Modifier;

/**
 * Two-argument function taking a Composer and an int; all layout inputs are captured as fields and
 * passed on.
 */
public final class TextFieldContent extends Lambda implements Function2 {
    public final Modifier modifier;
    public final LayoutState state;
    public final Function2 leadingIcon;
    public final Function2 trailingIcon;
    public final Function3 onClick;
    public final Function2 placeholder;
    public final int background;
    public final boolean enabled;
    public final Function3 label;
    public final boolean singleLine;
    public final Shape shape;
    public final float textSize;
    public final long textColor;
    public final long backgroundColor;
    public final long borderColor;
    public final long focusedColor;
    public final long disabledColor;
    public final Function3 supportingContent;
    /**
     * Change flags from the enclosing call; invoke ORs in bit 1 before handing them to render.
     */
    public final int changedFlags;
    /**
     * Default-argument flags, passed through updateChangedFlags without modification of their bits
     * beforehand.
     */
    public final int defaultFlags;
    /**
     * Handed to render exactly as stored.
     */
    public final int extraFlags;

    public TextFieldContent(Modifier modifier, LayoutState state, Function2 leadingIcon, Function2 trailingIcon, Function3 onClick,
            Function2 placeholder, int background, boolean enabled, Function3 label, boolean singleLine, Shape shape,
            float textSize, long textColor, long backgroundColor, long borderColor, long focusedColor, long disabledColor,
            Function3 supportingContent, int changedFlags, int defaultFlags, int extraFlags) {
        // Arity 2 matches the Function2 contract of composer plus flags.
        super(2);
        this.modifier = modifier;
        this.state = state;
        this.leadingIcon = leadingIcon;
        this.trailingIcon = trailingIcon;
        this.onClick = onClick;
        this.placeholder = placeholder;
        this.background = background;
        this.enabled = enabled;
        this.label = label;
        this.singleLine = singleLine;
        this.shape = shape;
        this.textSize = textSize;
        this.textColor = textColor;
        this.backgroundColor = backgroundColor;
        this.borderColor = borderColor;
        this.focusedColor = focusedColor;
        this.disabledColor = disabledColor;
        this.supportingContent = supportingContent;
        this.changedFlags = changedFlags;
        this.defaultFlags = defaultFlags;
        this.extraFlags = extraFlags;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Number) obj2).intValue();
        // Example: with changedFlags = 4, the value passed in is updateChangedFlags(4 | 1), that
        // is, updateChangedFlags(5).
        TextFieldLayout.render(modifier, state, leadingIcon, trailingIcon, onClick, placeholder, background, enabled, label,
                singleLine, shape, textSize, textColor, backgroundColor, borderColor, focusedColor, disabledColor,
                supportingContent, composer, ComposerHelpers.updateChangedFlags(changedFlags | 1),
                ComposerHelpers.updateChangedFlags(defaultFlags), extraFlags);
        return Unit.INSTANCE;
    }
}
