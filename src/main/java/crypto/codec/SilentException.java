/*
 * Checked exception whose getCause always returns null, whatever cause was set.
 */
package crypto.codec;

public final class SilentException extends Exception {

    @Override
    public final Throwable getCause() {
        return null;
    }
}
