package state;

/**
 * Priority classes of fetched messages.
 */
public final class StateUtils {

    private StateUtils() {
    }

    /**
     * The class of a message priority: the priority itself while it is one of the known classes
     * 0 to 3, else -1.
     */
    public static int classifyPriority(int priority) {
        // Any negative value or any value above 3 becomes -1, for example 7 gives -1.
        return priority >= 0 && priority <= 3 ? priority : -1;
    }
}
