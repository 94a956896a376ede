package app.holder;

import java.io.IOException;
import java.io.Writer;

/**
 * Writes a value as JSON text.
 */
public interface Defaults {
    /**
     * Any IOException from the writer is passed to the caller; JsonCodec.encoder writes through
     * Gson.
     */
    void writeValue(Writer writer, Object value) throws IOException;
}
