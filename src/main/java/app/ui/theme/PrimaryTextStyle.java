/*
 * Button style that takes its colours from the current theme. It passes primary, onPrimary,
 * primary again and onPrimary at 0.3 alpha, in that order, to ButtonDefaults.buttonColors.
 * ColorScheme.defaultColor matches this instance to return ColorValue.DEFAULT. The lookup runs in
 * a replaceable group that is closed before returning.
 */
package app.ui.theme;

import material.ButtonColors;
import material.ButtonDefaults;

import runtime.ComposerImpl;

import layout.Padding;

import support.KotlinChecks;

public final class PrimaryTextStyle extends style.ButtonStyle {

    public static final PrimaryTextStyle instance = new PrimaryTextStyle();

    public PrimaryTextStyle() {
    }

    @Override
    public final ButtonColors colors(runtime.Composer table) {
        ComposerImpl composer = (ComposerImpl) table;
        composer.startReplaceableGroup(-585272451);
        Padding contentPadding = ButtonDefaults.contentPadding;
        ButtonColors typography = ButtonDefaults.buttonColors(KotlinChecks.themeColors(composer).primary, KotlinChecks.themeColors(composer).onPrimary,
            KotlinChecks.themeColors(composer).primary, graphics.ColorValue.withAlpha(KotlinChecks.themeColors(composer).onPrimary, 0.3f), composer, 0, 0);
        composer.end(false);
        return typography;
    }
}
