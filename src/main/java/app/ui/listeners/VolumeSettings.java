/*
 * Holds a volume level and a mute flag behind the instance lock. A stored volume below zero reads
 * back as the default 1.
 */
package app.ui.listeners;

public final class VolumeSettings {
    public float volume = 1;
    public boolean muted = false;

    public final synchronized void setMuted(final boolean muted) {
        this.muted = muted;
    }

    public final synchronized void setVolume(final float volume) {
        this.volume = volume;
    }

    public final synchronized float getVolume() {
        float result = 1;
        // hasVolume rejects negatives, so setVolume(-0.5f) followed by getVolume() returns 1,
        // while 0 is returned as 0.
        if (hasVolume()) result = volume;
        return result;
    }

    public final synchronized boolean isMuted() {
        return muted;
    }

    public final boolean hasVolume() {
        float v;
        synchronized (this) {
            v = volume;
        }
        return v >= 0;
    }
}
