package app.callbacks;

import android.util.JsonReader;

import java.io.IOException;

/**
 * Defines a decoder that transforms a JSON value into a Java object.
 */
public interface JsonDecoder {

    /**
     * Decodes the JSON value being read from the given {@link JsonReader}.
     *
     * @throws IOException if an I/O error occurs
     */
    Object decode(JsonReader reader) throws IOException;

}
