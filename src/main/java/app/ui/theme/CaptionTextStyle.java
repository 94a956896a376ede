/*
 * Button style that takes its colours from the current theme. It passes surface, onSurface,
 * surface again and onSurface at 0.12 alpha, in that order, to ButtonDefaults.buttonColors, inside
 * a replaceable group that is closed before the colours are returned.
 */
package app.ui.theme;

import material.ButtonColors;
import material.ButtonDefaults;

import runtime.ComposerImpl;

import layout.Padding;

import support.KotlinChecks;

public final class CaptionTextStyle extends style.ButtonStyle {

    /**
     * Shared instance; ColorScheme.defaultColor matches it to return the rippleColor from
     * LOCAL_COLORS.
     */
    public static final CaptionTextStyle instance = new CaptionTextStyle();

    public CaptionTextStyle() {
    }

    @Override
    public final ButtonColors colors(runtime.Composer table) {
        ComposerImpl composer = (ComposerImpl) table;
        composer.startReplaceableGroup(-1339122933);
        Padding contentPadding = ButtonDefaults.contentPadding;
        ButtonColors typography = ButtonDefaults.buttonColors(KotlinChecks.themeColors(composer).surface, KotlinChecks.themeColors(composer).onSurface,
            KotlinChecks.themeColors(composer).surface, graphics.ColorValue.withAlpha(KotlinChecks.themeColors(composer).onSurface, 0.12f), composer, 0, 0);
        composer.end(false);
        return typography;
    }
}
