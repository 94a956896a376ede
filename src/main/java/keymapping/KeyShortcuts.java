/*
 * Precomputes packed keys for the shortcut and navigation keys, each built by key() from its
 * Android key code, so a key read through KeyEvents.getKey can be compared with them by plain
 * equality.
 */
package keymapping;

import android.view.KeyEvent;

/**
 * Keys as the key mapping compares them: the Android key code in the upper 32 bits.
 */
public final class KeyShortcuts {
    /**
     * Each constant is initialized by calling key(), which reads no other field, so the
     * declaration order does not matter.
     */
    public static final long A = key(KeyEvent.KEYCODE_A);
    public static final long C = key(KeyEvent.KEYCODE_C);
    public static final long H = key(KeyEvent.KEYCODE_H);
    public static final long V = key(KeyEvent.KEYCODE_V);
    public static final long X = key(KeyEvent.KEYCODE_X);
    public static final long Y = key(KeyEvent.KEYCODE_Y);
    public static final long Z = key(KeyEvent.KEYCODE_Z);
    public static final long BACKSLASH = key(KeyEvent.KEYCODE_BACKSLASH);
    public static final long LEFT = key(KeyEvent.KEYCODE_DPAD_LEFT);
    public static final long RIGHT = key(KeyEvent.KEYCODE_DPAD_RIGHT);
    public static final long UP = key(KeyEvent.KEYCODE_DPAD_UP);
    public static final long DOWN = key(KeyEvent.KEYCODE_DPAD_DOWN);
    public static final long PAGE_UP = key(KeyEvent.KEYCODE_PAGE_UP);
    public static final long PAGE_DOWN = key(KeyEvent.KEYCODE_PAGE_DOWN);
    public static final long HOME = key(KeyEvent.KEYCODE_MOVE_HOME);
    public static final long END = key(KeyEvent.KEYCODE_MOVE_END);
    public static final long INSERT = key(KeyEvent.KEYCODE_INSERT);
    public static final long ENTER = key(KeyEvent.KEYCODE_ENTER);
    public static final long BACKSPACE = key(KeyEvent.KEYCODE_DEL);
    public static final long DELETE = key(KeyEvent.KEYCODE_FORWARD_DEL);
    public static final long PASTE = key(KeyEvent.KEYCODE_PASTE);
    public static final long CUT = key(KeyEvent.KEYCODE_CUT);
    public static final long COPY = key(KeyEvent.KEYCODE_COPY);
    public static final long TAB = key(KeyEvent.KEYCODE_TAB);

    private KeyShortcuts() {
    }

    /**
     * The cast to long comes before the shift: shifting an int by 32 shifts by zero and would
     * return the code unchanged. The lower 32 bits stay zero, so KEYCODE_A (29) gives 29 × 2^32 =
     * 124554051584.
     */
    public static long key(int keyCode) {
        return ((long) keyCode) << 32;
    }
}
