package app.ui;

/**
 * An update AdvertisingTask's kind 9 applies when it runs.
 */
public interface PendingUpdate {
    /**
     * Takes no arguments, so an update carries all of its data itself.
     */
    void apply();
}
