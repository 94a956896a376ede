package app.ui.theme;

/**
 * Keeps the time of the most recent call, not the most recent successful one.
 */
public final class Debouncer implements ClickThrottle {
    public long lastClickTime;

    // Runs the action only when at least 500 ms have passed since the previous call.
    public final void debounce(functions.Function0 action) {
        long currentTime = System.currentTimeMillis();
        if (currentTime - lastClickTime >= 500) {
            action.invoke();
        }
        // The timestamp is updated even when the action was dropped, so steady taps under 500 ms
        // apart never fire.
        lastClickTime = System.currentTimeMillis();
    }
}
