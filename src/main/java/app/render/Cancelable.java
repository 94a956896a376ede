/*
 * Declares the single cancel operation that RequestTracker.startRequest hands back to its callers.
 */
package app.render;

public interface Cancelable {
    void cancel();
}
