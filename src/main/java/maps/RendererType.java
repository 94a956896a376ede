/*
 * Map renderer choices; MapsInitializer starts at LEGACY and switches to LATEST when the remote
 * creator reports 2.
 */
package maps;

public enum RendererType {
    LEGACY,
    LATEST;

    RendererType() {
    }
}
