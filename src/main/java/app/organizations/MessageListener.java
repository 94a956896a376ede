package app.organizations;

/**
 * Marks the owner of a message list; MessageListAdapter keeps it as mListener. Message clicks
 * reach the owner through its own type.
 */
public interface MessageListener {
}
