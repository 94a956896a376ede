/*
 * Bundles many small callbacks in one class. The integer given to the constructor selects the
 * branch taken by transfer, decode and apply, while process, handle and onError ignore it.
 * transfer holds two piecewise curves that invert each other; decode reads several JSON record
 * shapes into built objects; apply serves database work by running a query, turning cursors into
 * contexts, counts, flags, longs or one merged byte array, and wrapping timeouts. Branches create
 * further instances by kind: case 6 maps its cursor with a Defaults(10), and case 27 reads frames
 * with a Defaults(29).
 */
package colors;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Base64;
import android.util.JsonReader;

import com.google.firebase.components.ComponentRegistrar;

import common.FileEntry;
import common.JsonPayload;

import app.dispatch2.ContextBuilder;
import app.dispatch2.MultiHolder;

import app.holder.TaggedHolder;
import app.holder.ValueEncoder;

import app.messaging.ProtoSerializer;

import app.callbacks.JsonDecoder;

import app.callbacks.JsonCodec;

import arch.Mapper;

import context.TransportContext;

import deferred.DeferredHandler;
import deferred.Provider;

import events.ErrorListener;

import persistence.EventStore;
import persistence.StoreFunction;

import priority.PriorityMapping;

import records.RecordBuilder;

import registry.RegistrarProcessor;

import sync.StoreTimeoutException;

import transport.Encoding;
import transport.Transformer;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public final class Defaults implements TransferFunction, Mapper, Transformer, StoreFunction, RegistrarProcessor, ErrorListener, ValueEncoder, DeferredHandler, JsonDecoder {
    // Selects which of the implemented behaviours this instance performs.
    public final int kind;

    /**
     * Kinds in use: 0 and 1 in transfer, 22 to 28 in decode and 6 to 13 in apply; any other value
     * takes each switch's default branch.
     */
    public Defaults(int i) {
        this.kind = i;
    }

    /**
     * Returns the registrar's component list directly, whatever kind is.
     */
    @Override
    public final List process(ComponentRegistrar input) {
        return input.getComponents();
    }

    @Override
    public final double transfer(double input) {
        switch (this.kind) {
            // Case 0 undoes case 1. Magnitudes at or above 0.0031308049535603718 go through the
            // 1/2.4 power, then the offset and the scale, so 0.214 gives about 0.5; smaller
            // magnitudes are multiplied by 12.92, so 0.001 gives 0.01292.
            case 0:
                double magnitude = input < 0.0d ? -input : input;
                double unitValue = magnitude >= 0.0031308049535603718d ? (Math.pow(magnitude, 0.4166666666666667d) - 0.05213270142180095d) / 0.9478672985781991d : magnitude / 0.07739938080495357d;
                return Math.copySign(unitValue, input);
            // Case 1 turns 0.5 into (0.474 + 0.052)^2.4, about 0.214, and scales magnitudes below
            // 0.04045 by 0.0774, so 0.02 gives about 0.00155. Both cases work on the absolute
            // value and restore the sign with copySign, so -0.5 gives about -0.214.
            case 1:
                double magnitude2 = input < 0.0d ? -input : input;
                double unitValue2 = magnitude2 >= 0.04045d ? Math.pow(0.9478672985781991d * magnitude2 + 0.05213270142180095d, 2.4d) : 0.07739938080495357d * magnitude2;
                return Math.copySign(unitValue2, input);
            // Any other kind returns the value unchanged.
            default:
                return input;
        }
    }

    /**
     * handle and onError have empty bodies for every kind.
     */
    @Override
    public final void handle(Provider data) {
    }

    @Override
    public final void onError(Exception input) {
    }

    @Override
    public final Object decode(JsonReader input) throws IOException {
        switch (this.kind) {
            // Reads a file object: filename and contents may come in any order, unknown keys are
            // skipped, and contents arrives as a Base64 string that is decoded to bytes.
            case 23:
                TaggedHolder fileHolder = JsonCodec.HOLDER;
                MultiHolder fileBuilder = new MultiHolder(27);
                input.beginObject();
                while (input.hasNext()) {
                    String fileKey = input.nextName();
                    // getClass() dereferences the key, so a null name fails here with
                    // NullPointerException.
                    fileKey.getClass();
                    if (!fileKey.equals("filename")) {
                        if (!fileKey.equals("contents")) {
                            input.skipValue();
                        } else {
                            byte[] decoded = Base64.decode(input.nextString(), 2);
                            if (decoded == null) {
                                throw new NullPointerException("Null contents");
                            }
                            fileBuilder.second = decoded;
                        }
                    } else {
                        String next = input.nextString();
                        if (next == null) {
                            throw new NullPointerException("Null filename");
                        }
                        fileBuilder.first = next;
                    }
                }
                input.endObject();
                // Collects the names of missing fields. With neither field set, the exception
                // reads Missing required properties: filename contents; with only contents
                // missing, it ends in contents alone.
                String message;
                if ((String) fileBuilder.first == null) {
                    message = " filename";
                } else {
                    message = "";
                }
                if ((byte[]) fileBuilder.second == null) {
                    message = message.concat(" contents");
                }
                if (message.isEmpty()) {
                    return new FileEntry((String) fileBuilder.first, (byte[]) fileBuilder.second);
                }
                throw new IllegalStateException("Missing required properties:".concat(message));
            // Library object: libraryName, arch and buildId must each be non-null strings, and
            // they land in the builder's second, first and third slots before buildInfo produces
            // the result.
            case 26:
                TaggedHolder libraryHolder = JsonCodec.HOLDER;
                ProtoSerializer libraryBuilder = new ProtoSerializer(4);
                input.beginObject();
                while (input.hasNext()) {
                    String libraryKey = input.nextName();
                    libraryKey.getClass();
                    switch (libraryKey) {
                        case "libraryName":
                            String next2 = input.nextString();
                            if (next2 == null) {
                                throw new NullPointerException("Null libraryName");
                            }
                            libraryBuilder.second = next2;
                            break;
                        case "arch":
                            String next3 = input.nextString();
                            if (next3 == null) {
                                throw new NullPointerException("Null arch");
                            }
                            libraryBuilder.first = next3;
                            break;
                        case "buildId":
                            String next4 = input.nextString();
                            if (next4 == null) {
                                throw new NullPointerException("Null buildId");
                            }
                            libraryBuilder.third = next4;
                            break;
                        default:
                            input.skipValue();
                            break;
                    }
                }
                input.endObject();
                return libraryBuilder.buildInfo();
            // Thread object: importance is read as an int, and frames is read as an array whose
            // elements are decoded by a Defaults of kind 29, which decode sends to the default
            // readElement branch.
            case 27:
                TaggedHolder threadHolder = JsonCodec.HOLDER;
                ProtoSerializer threadBuilder = new ProtoSerializer(6);
                input.beginObject();
                while (input.hasNext()) {
                    String threadKey = input.nextName();
                    threadKey.getClass();
                    switch (threadKey) {
                        case "name":
                            String next5 = input.nextString();
                            if (next5 == null) {
                                throw new NullPointerException("Null name");
                            }
                            threadBuilder.first = next5;
                            break;
                        case "importance":
                            threadBuilder.second = input.nextInt();
                            break;
                        case "frames":
                            threadBuilder.third = JsonCodec.readArray(input, new Defaults(29));
                            break;
                        default:
                            input.skipValue();
                            break;
                    }
                }
                input.endObject();
                return threadBuilder.buildThread();
            // Image object: uuid arrives as Base64 and is stored as text decoded with
            // JsonPayload.CHARSET, while size and baseAddress are read as longs.
            case 28:
                TaggedHolder imageHolder = JsonCodec.HOLDER;
                RecordBuilder imageBuilder = new RecordBuilder(5);
                input.beginObject();
                while (input.hasNext()) {
                    String imageKey = input.nextName();
                    imageKey.getClass();
                    switch (imageKey) {
                        case "name":
                            String next6 = input.nextString();
                            if (next6 == null) {
                                throw new NullPointerException("Null name");
                            }
                            imageBuilder.name = next6;
                            break;
                        case "uuid":
                            byte[] uuidBytes = Base64.decode(input.nextString(), 2);
                            imageBuilder.uuid = new String(uuidBytes, JsonPayload.CHARSET);
                            break;
                        case "size":
                            imageBuilder.size = input.nextLong();
                            break;
                        case "baseAddress":
                            imageBuilder.baseAddress = input.nextLong();
                            break;
                        default:
                            input.skipValue();
                            break;
                    }
                }
                input.endObject();
                return imageBuilder.build();
            // Kind 22 reads a whole report, kinds 24 and 25 share readAttribute, and 29 or any
            // other kind reads a single element.
            case 22:
                return JsonCodec.readReport(input);
            case 24:
                return JsonCodec.readAttribute(input);
            case 25:
                return JsonCodec.readAttribute(input);
            default:
                return JsonCodec.readElement(input);
        }
    }

    @Override
    public final Object apply(Object input) {
        switch (this.kind) {
            // Lists the distinct transport contexts that have at least one event, through the join
            // on e.context_id; the rows are converted by a Defaults of kind 10.
            case 6:
                SQLiteDatabase db = (SQLiteDatabase) input;
                Encoding lock = EventStore.ENCODING;
                return (List) EventStore.withCursor(db.rawQuery("SELECT distinct t._id, t.backend_name, t.priority, t.extras FROM transport_contexts AS t, events AS e WHERE e.context_id = t._id", new String[0]), new Defaults(10));
            // Kinds 7 and 9 never return: they wrap the given throwable in a
            // StoreTimeoutException, for opening the database and for taking the lock
            // respectively.
            case 7:
                Throwable ex = (Throwable) input;
                Encoding lock2 = EventStore.ENCODING;
                throw new StoreTimeoutException("Timed out while trying to open db.", ex);
            // Reads column 0 of the next row, or returns 0L when there is no next row; kind 13
            // below does the same but returns null instead.
            case 8:
                Cursor cursor = (Cursor) input;
                Encoding lock3 = EventStore.ENCODING;
                if (!cursor.moveToNext()) {
                    return 0L;
                }
                return Long.valueOf(cursor.getLong(0));
            case 9:
                Throwable ex2 = (Throwable) input;
                Encoding lock4 = EventStore.ENCODING;
                throw new StoreTimeoutException("Timed out while trying to acquire the lock.", ex2);
            // Uses columns 1 to 3 of the kind 6 query (backend_name, priority, extras), so the _id
            // in column 0 is not read. A null extras value stays null; otherwise it is
            // Base64-decoded.
            case 10:
                Cursor cursor2 = (Cursor) input;
                Encoding lock5 = EventStore.ENCODING;
                ArrayList contexts = new ArrayList();
                while (cursor2.moveToNext()) {
                    ContextBuilder builder = TransportContext.builder();
                    builder.setBackendName(cursor2.getString(1));
                    builder.setPriority(PriorityMapping.fromValue(cursor2.getInt(2)));
                    String string = cursor2.getString(3);
                    builder.extras = string == null ? null : Base64.decode(string, 0);
                    contexts.add(builder.build());
                }
                return contexts;
            // True when the cursor holds at least one row, whereas kind 12 reports whether the
            // cursor can advance to a next row.
            case 11:
                Cursor cursor3 = (Cursor) input;
                Encoding lock6 = EventStore.ENCODING;
                return Boolean.valueOf(cursor3.getCount() > 0);
            case 12:
                return Boolean.valueOf(((Cursor) input).moveToNext());
            case 13:
                Cursor cursor4 = (Cursor) input;
                Encoding lock7 = EventStore.ENCODING;
                if (!cursor4.moveToNext()) {
                    return null;
                }
                return Long.valueOf(cursor4.getLong(0));
            // Concatenates the column 0 blobs in row order, summing their lengths first so the
            // result is allocated once. Rows of 3 and 5 bytes give an 8-byte array with the second
            // blob starting at offset 3, and an empty cursor gives a zero-length array.
            default:
                Cursor cursor5 = (Cursor) input;
                Encoding lock8 = EventStore.ENCODING;
                ArrayList blobs = new ArrayList();
                int total = 0;
                while (cursor5.moveToNext()) {
                    byte[] blob = cursor5.getBlob(0);
                    blobs.add(blob);
                    total += blob.length;
                }
                byte[] merged = new byte[total];
                int offset = 0;
                for (int index = 0; index < blobs.size(); index++) {
                    byte[] chunk = (byte[]) blobs.get(index);
                    System.arraycopy(chunk, 0, merged, offset, chunk.length);
                    offset += chunk.length;
                }
                return merged;
        }
    }
}
