package messages;

import java.util.List;

/**
 * Messages fetched together from the backend.
 */
public interface MessageBatch {
    /**
     * Raw List, so the elements are untyped and callers cast each message.
     */
    List getMessages();
}
