package com.renlario.renlario.views;

/**
 * A messages fragment that updates its list or empty view once its messages are loaded.
 */
public interface MessagesLoaded {
    /**
     * Called after loading finishes; the implementer picks the list or the empty view.
     */
    void messagesLoaded();
}
