package input;

import android.view.KeyEvent;

import keymapping.KeyShortcuts;

/**
 * Reads the key of a key event in the form KeyShortcuts uses.
 */
public final class KeyEvents {
    private KeyEvents() {
    }

    public static long getKey(KeyEvent keyEvent) {
        // Only the key code is kept; meta state such as Ctrl is dropped.
        return KeyShortcuts.key(keyEvent.getKeyCode());
    }
}
