/*
 * Stateless UiMarker, used through its single shared INSTANCE.
 */
package app.ui.flow;

public final class EmptyMeasurePolicy implements UiMarker {

    public static final EmptyMeasurePolicy INSTANCE = new EmptyMeasurePolicy();
}
