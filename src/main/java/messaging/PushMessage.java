/*
 * Immutable value object describing one push message. It combines display text and links with the
 * message's type, platform and event enums, a priority, a collapse key and a sender id.
 */
package messaging;

/**
 * Defines push message envelope
 *
 */
public final class PushMessage {

    public final long id;
    public final String title;
    public final String body;
    public final MessageType type;
    public final Platform platform;
    public final String link;
    public final String imageUrl;
    public final int priority;
    public final String sound;
    public final MessageEvent event;
    public final String collapseKey;
    public final String senderId;

    /**
     * Each argument is stored unchanged in the field of the same name, with no checks, so null
     * strings and enums pass through. Callers must keep the declared parameter order, since seven
     * of the twelve parameters are Strings and a swap would still compile.
     */
    public PushMessage(final long id,
                       final String title,
                       final String body,
                       final MessageType type,
                       final Platform platform,
                       final String link,
                       final String imageUrl,
                       final int priority,
                       final String sound,
                       final MessageEvent event,
                       final String collapseKey,
                       final String senderId) {
        this.id = id;
        this.type = type;
        this.title = title;
        this.body = body;
        this.platform = platform;
        this.link = link;
        this.priority = priority;
        this.sound = sound;
        this.imageUrl = imageUrl;
        this.event = event;
        this.collapseKey = collapseKey;
        this.senderId = senderId;
    }
}
