package input;

import android.view.KeyEvent;

/**
 * A key event as handed to a key filter.
 */
public final class KeyEventWrapper {
    /**
     * The platform event unchanged; KeyEvents.getKey reads its key.
     */
    public final KeyEvent nativeKeyEvent;

    public KeyEventWrapper(KeyEvent nativeKeyEvent) {
        this.nativeKeyEvent = nativeKeyEvent;
    }
}
