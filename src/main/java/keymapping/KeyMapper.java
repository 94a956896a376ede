package keymapping;

import android.view.KeyEvent;

/**
 * Maps a key event to the editing action it stands for, or null when none applies.
 */
public interface KeyMapper {
    /**
     * Callers must handle the null result for unmapped events.
     */
    EditAction mapKeyEvent(KeyEvent keyEvent);
}
