package app.ui.decoration;

/**
 * Marks a message list fragment whose empty state the host activity refreshes once its messages
 * are loaded.
 */
public interface ListStateListener {
}
