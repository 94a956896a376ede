/*
 * Button style that takes its colours from the current theme. It passes secondary, onPrimary,
 * secondary at 0.12 alpha and onSurface at 0.12 alpha, in that order, to
 * ButtonDefaults.buttonColors. Like the primary style, ColorScheme.defaultColor gives this
 * instance ColorValue.DEFAULT. The lookup runs in a replaceable group that is closed before
 * returning.
 */
package app.ui.theme;

import material.ButtonColors;
import material.ButtonDefaults;

import runtime.ComposerImpl;

import layout.Padding;

import support.KotlinChecks;

public final class SecondaryTextStyle extends style.ButtonStyle {

    public static final SecondaryTextStyle instance = new SecondaryTextStyle();

    public SecondaryTextStyle() {
    }

    @Override
    public final ButtonColors colors(runtime.Composer table) {
        ComposerImpl composer = (ComposerImpl) table;
        composer.startReplaceableGroup(-533923906);
        Padding contentPadding = ButtonDefaults.contentPadding;
        ButtonColors typography = ButtonDefaults.buttonColors(KotlinChecks.themeColors(composer).secondary, KotlinChecks.themeColors(composer).onPrimary,
            graphics.ColorValue.withAlpha(KotlinChecks.themeColors(composer).secondary, 0.12f), graphics.ColorValue.withAlpha(KotlinChecks.themeColors(composer).onSurface, 0.12f), composer, 0, 0);
        composer.end(false);
        return typography;
    }
}
