/*
 * Converts between JSON text and plain Java values. decode walks a JsonReader recursively: each
 * object or array calls decode again for every member. Writing goes through Gson.
 */
package app.callbacks;

import android.util.JsonReader;

import com.google.gson.Gson;

import app.holder.Defaults;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * JSON reading and writing for the task callbacks.
 */
public final class JsonCodec {

    /**
     * A fresh Gson with default settings is built for every write and streams the value straight
     * into the writer.
     */
    public static final Defaults encoder = (writer, value) -> new Gson().toJson(value, writer);

    private JsonCodec() {
    }

    /**
     * Reads one JSON value: objects become maps, arrays lists, numbers doubles.
     */
    public static Object decode(JsonReader reader) throws IOException {
        // peek reports the next token's type without consuming it.
        switch (reader.peek()) {
            case BEGIN_OBJECT: {
                Map<String, Object> map = new HashMap<>();
                reader.beginObject();
                while (reader.hasNext()) {
                    // A repeated name keeps its last value, since put overwrites.
                    map.put(reader.nextName(), decode(reader));
                }
                reader.endObject();
                return map;
            }
            case BEGIN_ARRAY: {
                List<Object> list = new ArrayList<>();
                reader.beginArray();
                while (reader.hasNext()) {
                    list.add(decode(reader));
                }
                reader.endArray();
                return list;
            }
            case NUMBER:
                // Integers lose their type: 3 decodes as 3.0.
                return reader.nextDouble();
            case BOOLEAN:
                return reader.nextBoolean();
            case NULL:
                reader.nextNull();
                return null;
            default:
                // Strings arrive here; any other token makes nextString throw
                // IllegalStateException.
                return reader.nextString();
        }
    }
}
