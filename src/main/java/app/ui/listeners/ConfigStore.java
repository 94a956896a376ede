/*
 * Holds one mutable label reached through a static instance field, which stays null until
 * assigned.
 */
package app.ui.listeners;

public final class ConfigStore {
    public static ConfigStore instance;
    public String label;
}
