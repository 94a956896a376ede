/*
 * Extends CameraEventStub, holding the CameraListener passed at construction in the public final
 * listener field.
 */
package maps;

import mapinternal.CameraEventStub;

public final class InfoWindowWrapper extends CameraEventStub {
    public final CameraListener listener;

    public InfoWindowWrapper(final CameraListener cameraListener) {
        this.listener = cameraListener;
    }
}
