/*
 * A ChromaticAdaptation whose toString returns Bradford and whose parent constructor receives
 * null.
 */
package colors;

public final class BradfordAdaptation extends ChromaticAdaptation {
    @Override
    public final String toString() {
        return "Bradford";
    }

    protected BradfordAdaptation() {
        super(null);
    }
}
