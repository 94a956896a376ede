package app.organization.map;

/**
 * Implemented by the activities that host the messages fragments.
 *
 */
public interface MessagesCallback {
}
