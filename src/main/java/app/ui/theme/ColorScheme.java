/*
 * Ripple theme driven by a button style. rippleAlpha picks an alpha set from the style's enabled
 * container colour. defaultColor picks the ripple colour by matching the style against the three
 * shared style instances. Each call opens a replaceable group on the composer and ends it before
 * returning normally.
 */
package app.ui.theme;

import ripple.RippleAlphaDefaults;
import ripple.RippleTheme;

import runtime.ComposerImpl;

import support.KotlinChecks;

public final class ColorScheme implements RippleTheme {
    /**
     * Must equal the shared Primary, Caption or Secondary instance, or defaultColor throws.
     */
    public final style.ButtonStyle textStyle;

    public ColorScheme(style.ButtonStyle textStyle) {
        this.textStyle = textStyle;
    }

    @Override
    public final ripple.RippleAlpha rippleAlpha(runtime.Composer composer) {
        ComposerImpl composerImpl = (ComposerImpl) composer;
        // Resolves the style's colours inside this group, takes the enabled container colour and
        // feeds its packed value to the helper. Results above 0.5 choose FOR_LIGHT; anything else,
        // including exactly 0.5, chooses FOR_DARK.
        composerImpl.startReplaceableGroup(-457451996);
        // Light container colours get the alpha set meant for light content.
        ripple.RippleAlpha alpha = androidx.compose.ui.graphics.a_2.m(((graphics.ColorValue) this.textStyle.colors(composerImpl).containerColor(true, composerImpl).getValue()).value) > 0.5 ? RippleAlphaDefaults.FOR_LIGHT : RippleAlphaDefaults.FOR_DARK;
        composerImpl.end(false);
        return alpha;
    }

    @Override
    public final long defaultColor(runtime.Composer composer) {
        long color;
        ComposerImpl composerImpl = (ComposerImpl) composer;
        composerImpl.startReplaceableGroup(-1975968033);
        PrimaryTextStyle primaryTextStyle = PrimaryTextStyle.instance;
        if (KotlinChecks.areEqual(this.textStyle, primaryTextStyle)) {
            color = graphics.ColorValue.DEFAULT;
        } else {
            CaptionTextStyle captionTextStyle = CaptionTextStyle.instance;
            if (KotlinChecks.areEqual(this.textStyle, captionTextStyle)) {
                // Only this branch reads LOCAL_COLORS, and the nested group keeps that read in a
                // group of its own.
                composerImpl.startReplaceableGroup(-2124194779);
                palette.ExtendedColors extendedColors = (palette.ExtendedColors) composerImpl.consume(palette.PaletteLocals.LOCAL_COLORS);
                composerImpl.end(false);
                color = extendedColors.rippleColor;
            } else {
                SecondaryTextStyle secondaryTextStyle = SecondaryTextStyle.instance;
                // Any other style exits here with an exception, before the outer group is ended.
                if (!KotlinChecks.areEqual(this.textStyle, secondaryTextStyle)) {
                    throw new androidx.fragment.app.v_2(10);
                }
                color = graphics.ColorValue.DEFAULT;
            }
        }
        composerImpl.end(false);
        return color;
    }
}
