package config;

/**
 * An entry TaskCallbackDispatcher's kind 13 filter checks: a key and a named value. Nothing in the
 * app creates one.
 */
public final class ConfigEntry {

    public String key;
    /**
     * Public mutable fields with no constructor; both start out null.
     */
    public Value value;

    public static final class Value {
        public String name;
    }
}
