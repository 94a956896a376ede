package app.toggles;

/**
 * Task owning a toggle that AdvertisingTask's kind 8 switches off.
 */
public final class ToggleTask {
    /**
     * Kind 8 switches off whatever toggle this field holds when it runs.
     */
    public Toggle toggle;

    public interface Toggle {
        void setActive(boolean active);
    }
}
