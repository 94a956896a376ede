/*
 * Extends PanoramaCallbackStub, storing the PanoramaCallback given at construction in the public
 * final listener field.
 */
package maps;

import mapinternal.PanoramaCallbackStub;

public final class PanoramaCallbackWrapper extends PanoramaCallbackStub {
    public final PanoramaCallback listener;

    public PanoramaCallbackWrapper(final PanoramaCallback panoramaCallback) {
        this.listener = panoramaCallback;
    }
}
