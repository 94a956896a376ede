package observables;

import java.util.List;

/**
 * A source that emits the items of a list; it keeps the list and the kind it was made with.
 */
public final class ListObservable {
    /**
     * Kept by reference, so later changes to the list show here.
     */
    public final List list;
    public final int kind;

    public ListObservable(List list, int kind) {
        this.list = list;
        this.kind = kind;
    }
}
