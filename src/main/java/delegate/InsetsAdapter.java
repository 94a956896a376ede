package delegate;

import androidx.core.view.WindowInsetsCompat;

/**
 * Computes the top inset a view wants from the window insets it receives.
 */
public interface InsetsAdapter {
    /**
     * extra is handed through unchanged; its meaning depends on the implementer.
     */
    int computeInsets(WindowInsetsCompat insets, Object extra);
}
