/*
 * Empty type, read from a composition local for surface color lookups.
 */
package app.ui.flow;

public interface UiMarker {
}
