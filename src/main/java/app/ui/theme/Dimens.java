/*
 * Shared ButtonSizing singleton that adds a static spacing constant of 12.
 */
package app.ui.theme;

public final class Dimens extends sizing.ButtonSizing {
    public static final Dimens INSTANCE = new Dimens();
    public static final float spacing = 12;
}
