package mappers;

import inbox.MessageHolder;

/**
 * Maps a fetched message holder to the message it carries.
 */
public final class MessageMapper {

    private MessageMapper() {
    }

    public static Object map(MessageHolder holder) {
        // A null holder throws NullPointerException; a null message passes through.
        return holder.getMessage();
    }
}
