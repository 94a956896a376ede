package app.holder;

/**
 * An action run without arguments.
 */
public interface ErrorHandler {
    /**
     * Takes no arguments and returns nothing; only unchecked exceptions can leave it.
     */
    void run();
}
