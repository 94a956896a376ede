/*
 * Two display modes, VIEWING and EDITING.
 */
package app.callbacks2;

public enum ViewMode {
    VIEWING,
    EDITING;
}
