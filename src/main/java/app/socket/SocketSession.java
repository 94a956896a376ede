package app.socket;

import java.io.IOException;
import java.util.concurrent.Executor;

/**
 * A socket session (AdvertisingTask's last kind starts its writer on the executor, then lifts the
 * limit under the lock). A failure is kept.
 */
public final class SocketSession {
    public final Object lock = new Object();
    public Executor executor;
    public Runnable writerTask;
    public int limit;
    public IOException failure;

    /**
     * Only the latest failure is kept; a later call overwrites an earlier one.
     */
    public final void fail(IOException e) {
        failure = e;
    }

    public final void applyLimit() {
    }
}
