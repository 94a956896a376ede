/*
 * Represents one queued request that can be cancelled; cancelling hands the precomposed layout
 * node that loadHandle points to, if there is one, back to the root's reusable region.
 */
package app.render;

import layout.PrecomposedHandle;
import layout.SubcompositionState;

import nodes.LayoutNode;

public final class ScheduledCancel implements Cancelable {
    public final int requestId;
    public final long delayNanos;
    public boolean cancelled;
    public PrecomposedHandle loadHandle;

    public ScheduledCancel(int requestId, long delayNanos) {
        this.requestId = requestId;
        this.delayNanos = delayNanos;
    }

    @Override
    public final void cancel() {
        // Runs only on the first call, and clears loadHandle at the end whether or not a node was
        // found.
        if (!cancelled) {
            cancelled = true;
            PrecomposedHandle loadHandle = this.loadHandle;
            if (loadHandle != null) {
                SubcompositionState state = loadHandle.state;
                state.verifyState();
                LayoutNode node = (LayoutNode) state.precomposeMap.remove(loadHandle.slotId);
                if (node != null) {
                    if ((state.precomposedCount > 0 ? 1 : 0) == 0) {
                        throw new IllegalStateException("Check failed.".toString());
                    }
                    LayoutNode root = state.root;
                    int indexOf = root.children().indexOf(node);
                    int size = root.children().size();
                    int count = state.precomposedCount;
                    // The node must lie among the trailing precomposedCount children of root.
                    if ((indexOf >= size - count ? 1 : 0) == 0) {
                        throw new IllegalStateException("Check failed.".toString());
                    }
                    state.reusableCount++;
                    count--;
                    state.precomposedCount = count;
                    // Example: with 10 children, 3 precomposed, 2 reusable and the node at 8, the
                    // counts become 2 and 3, the index is 10 - 2 - 3 = 5, and the node moves from
                    // 8 to 5, just ahead of the other reusable nodes.
                    int index = root.children().size() - state.precomposedCount - state.reusableCount;
                    // The move runs with ignoreRemeasure set on the root, which is cleared right
                    // after; disposeFrom then receives the node's new index.
                    root.ignoreRemeasure = true;
                    root.move(indexOf, index, 1);
                    root.ignoreRemeasure = false;
                    state.disposeFrom(index);
                }
            }
            this.loadHandle = null;
        }
    }
}
