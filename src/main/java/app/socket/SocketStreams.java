package app.socket;

import okio.Buffer;
import okio.BufferedSink;
import okio.BufferedSource;

/**
 * The streams of a socket session (AdvertisingTask's kind 10 flushes the buffer into the sink, then
 * closes sink and source, reporting each failure to the session).
 */
public final class SocketStreams {
    public BufferedSink sink;
    public BufferedSource source;
    /**
     * Created with the object and never replaced, so the buffer is never null when flushed.
     */
    public final Buffer buffer = new Buffer();
    public SocketSession session;
}
