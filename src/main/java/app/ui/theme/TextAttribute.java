/*
 * Two text attributes, each holding the lowercase string label it was declared with.
 */
package app.ui.theme;

public enum TextAttribute {
    CLICKABLE("clickable"),
    BOLD("bold");

    public final String label;

    TextAttribute(String label) {
        this.label = label;
    }
}
