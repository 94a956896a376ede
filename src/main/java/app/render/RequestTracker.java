/*
 * Keeps the current request scheduler in snapshot state and turns each startRequest call into a
 * queued ScheduledCancel on it, or into EmptyCancelable when none is set.
 */
package app.render;

import androidx.compose.runtime.ParcelableSnapshotMutableState;

import util.ComposeUtils;

public final class RequestTracker {
    public final ParcelableSnapshotMutableState currentRequest = ComposeUtils.mutableStateOf(null);

    /**
     * The scheduler must be a SwipeListener. While scheduled stays true, new requests are only
     * queued and share the pending view post.
     */
    public final Cancelable startRequest(int requestId, long delayNanos) {
        RequestScheduler current = (RequestScheduler) currentRequest.getValue();
        Cancelable cancelable;
        if (current != null) {
            SwipeListener listener = (SwipeListener) current;
            cancelable = new ScheduledCancel(requestId, delayNanos);
            listener.queue.add(cancelable);
            if (!listener.scheduled) {
                listener.scheduled = true;
                listener.view.post(listener);
            }
        } else {
            cancelable = EmptyCancelable.INSTANCE;
        }
        return cancelable;
    }
}
