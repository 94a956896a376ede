/*
 * Mutable pairing of an Advertising object with a flag recording whether it has been shown.
 */
package com.renlario.renlario.models;

public class ShowAdvertising {
    private Advertising advertising;
    private boolean shownAdvertising;

    public ShowAdvertising(boolean shownAdvertising, Advertising advertising) {
        this.shownAdvertising = shownAdvertising;
        this.advertising = advertising;
    }

    /**
     * Leaves advertising null and the flag false until the setters assign them.
     */
    public ShowAdvertising() {
    }

    public Advertising getAdvertising() {
        return advertising;
    }

    public boolean getShownAdvertising() {
        return shownAdvertising;
    }

    public void setAdvertising(Advertising advertising) {
        this.advertising = advertising;
    }

    public void setShownAdvertising(boolean shownAdvertising) {
        this.shownAdvertising = shownAdvertising;
    }
}
