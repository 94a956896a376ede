/*
 * Multipurpose holder whose two untyped fields, delegate and config, take a meaning chosen by the
 * constructor, and each method casts them to the types it needs. Built from AuthUtils, it persists
 * an InstallationEntry as JSON in the app files directory, with getInstallationFile lazily storing
 * the path in delegate. Built from a Level, it logs DATA, PING, SETTINGS and similar events
 * through a Logger held in delegate. Other constructors set up a byte array, a pair of AtomicLong
 * counters, a key source, a link pair or a wrapped retrofit Converter. Each method works only on
 * an instance built by the matching constructor.
 */
package inappmessaging;

import adapter.ConverterConfig;

import androidx.appcompat.widget.f4_2;

import buffer.ByteSequence;
import buffer.DataBuffer;

import com.google.protobuf.q_2;

import common.AddressFormatConverter;

import errors.ErrorCode;

import frames.FrameLogger;
import frames.SettingKind;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.security.SecureRandom;
import java.util.EnumMap;
import java.util.concurrent.atomic.AtomicLong;
import java.util.logging.Level;
import java.util.logging.Logger;

import keys.KeySource;

import link.LinkSource;
import link.LinkTarget;

import org.json.JSONException;
import org.json.JSONObject;

import persistence.InstallationEntry;
import persistence.RegistrationStatus;

import platform.AuthUtils;

import response.ResponsePayload;

import retrofit2.Converter;

import service.ServiceClient;

public class InstallationStore implements Converter {

    public InstallationStore(int size)
    {
        // The same array is stored in config and passed to o_2 together with offset 0 and its
        // length.
        byte[] bytes = new byte[size];
        this.config = bytes;
        Logger logger = q_2.E;
        this.delegate = new com.google.protobuf.o_2(bytes, 0, size);
    }

    public InstallationStore(int kind, int flag)
    {
        this.initWithKind(kind, flag);
    }

    public InstallationStore(KeySource keySource)
    {
        this.delegate = keySource;
    }

    public InstallationStore(AddressFormatConverter converter)
    {
        // Delegates with kind 14, which makes initWithKind install the two zeroed AtomicLong
        // counters that resetCounters expects.
        this(14, 0);
    }

    public InstallationStore(Object ignored)
    {
    }

    public InstallationStore(Level level)
    {
        Logger logger = Logger.getLogger(FrameLogger.class.getName());
        ServiceClient.checkNotNull(level, "level");
        this.config = level;
        ServiceClient.checkNotNull(logger, "logger");
        this.delegate = logger;
    }

    public InstallationStore(AuthUtils app)
    {
        this.config = app;
    }

    public InstallationStore(LinkSource source, LinkTarget target)
    {
        this.initParts(source, target);
    }


    public Object delegate;
    public Object config;

    private void initWithKind(int kind, int flag) {
        // Any kind other than 14 leaves both fields null through initParts; for example, the kind
        // 4 used by TaggedHandler gets a null delegate, which deriveAesKey reads as no Provider.
        if (kind != 14) {
            this.initParts((LinkSource) null, (LinkTarget) null);
            return;
        }
        this.delegate = new AtomicLong();
        this.config = new AtomicLong();
    }

    private void initParts(LinkSource source, LinkTarget target) {
        this.delegate = source;
        this.config = target;
    }


    public InstallationStore(ConverterConfig config, Converter delegate) {
        super();
        this.config = config;
        this.delegate = delegate;
    }
    public final InstallationEntry readInstallation() {
        JSONObject jsonObject = null;
        // The whole file is read into memory in 16 KiB chunks before parsing, since JSONObject
        // needs the complete text.
        ByteArrayOutputStream baos2 = new ByteArrayOutputStream();
        byte[] buffer = new byte[16 * 1024];
        try {
            try (FileInputStream isf = new FileInputStream(this.getInstallationFile())) {
                for (; ; ) {
                    int size = isf.read(buffer, 0, buffer.length);
                    if (size < 0) break;
                    baos2.write(buffer, 0, size);
                }
                jsonObject = new JSONObject(baos2.toString());
            }
        } catch (IOException ex) {
            // A missing or unreadable file and malformed JSON both fall back to an empty object,
            // so every field below takes its default: null for the strings and 0 for the numbers.
            jsonObject = new JSONObject();
        } catch (JSONException exx) {
            jsonObject = new JSONObject();
        }
        String fid = jsonObject.optString("Fid", null);
        int state = jsonObject.optInt("Status", 0);
        String authToken = jsonObject.optString("AuthToken", null);
        String refreshToken = jsonObject.optString("RefreshToken", null);
        long tokenCreationTime = jsonObject.optLong("TokenCreationEpochInSecs", 0L);
        long expiresIn = jsonObject.optLong("ExpiresInSecs", 0L);
        String fisError = jsonObject.optString("FisError", null);
        int classTag = InstallationEntry.CLASS_TAG;
        f4_2 builder = new f4_2(7);
        builder.f = 0L;
        builder.k(RegistrationStatus.ATTEMPT_MIGRATION);
        builder.e = 0L;
        builder.a = fid;
        // The stored Status is the ordinal written by writeInstallation. An absent Status gives 0
        // and so the first RegistrationStatus constant, while a number outside the enum's range
        // throws ArrayIndexOutOfBoundsException.
        builder.k(RegistrationStatus.values()[state]);
        builder.c = authToken;
        builder.d = refreshToken;
        builder.f = tokenCreationTime;
        builder.e = expiresIn;
        builder.g = fisError;
        return builder.i();
    }

    public final File getInstallationFile() {
        // Double-checked lazy initialization: the null test is repeated inside the lock, so two
        // threads racing here create the File only once.
        if (delegate == null) {
            synchronized (this) {
                if (delegate == null) {
                    AuthUtils app = (AuthUtils) this.config;
                    app.ensureActive();
                    File filesDir = app.context.getFilesDir();
                    // The name embeds AuthUtils.persistenceKey(), so each key value gets its own
                    // JSON file in the app files directory.
                    String dir = "PersistedInstallation." + ((AuthUtils) this.config).persistenceKey() + ".json";
                    delegate = new File(filesDir, dir);
                }
            }
        }
        File ret = (File) delegate;
        return ret;
    }


    public static String abbreviateBuffer(DataBuffer buffer) {
        long size = buffer.size;
        // Buffers of up to 64 bytes are printed whole. Longer ones print only their first 64 bytes
        // followed by "...", so a 100-byte payload shows 64 bytes and the marker.
        if (size <= 64) {
            return buffer.readByteSequence().hex();
        } else {
            return buffer.readByteSequence((int) Math.min(size, 64)).hex() + "...";
        }
    }

    public final void logData(int direction, int streamId, DataBuffer buffer, int byteCount, boolean endStream) {
        // Each log method checks isLoggable first, so the message string is built only when the
        // configured level is enabled.
        if (isLoggable()) {
            ((Logger) delegate).log((Level) config,
                    AddressFormatConverter.describe(direction) + " DATA: streamId=" + streamId + " endStream=" + endStream + " length=" + byteCount
                            + " bytes=" + abbreviateBuffer(buffer));
        }
    }

    public final void logGoAway(int direction, int lastStreamId, ErrorCode errorCode, ByteSequence debugData) {
        if (isLoggable()) {
            Logger logger = (Logger) delegate;
            Level level = (Level) config;
            String prefix = AddressFormatConverter.describe(direction);
            String errorText = String.valueOf(errorCode);
            int length = debugData.size();
            // The debug bytes are copied into a fresh DataBuffer because abbreviateBuffer reads
            // from a DataBuffer, not a ByteSequence.
            DataBuffer debugBuffer = new DataBuffer();
            debugBuffer.write(debugData);
            logger.log(level,
                    prefix + " GO_AWAY: lastStreamId=" + lastStreamId + " errorCode=" + errorText
                            + " length=" + length + " bytes=" + abbreviateBuffer(debugBuffer));
        }
    }

    public final void logPing(int direction, long value) {
        if (isLoggable()) {
            ((Logger) delegate).log((Level) config,
                    AddressFormatConverter.describe(direction) + " PING: ack=false bytes=" + value);
        }
    }

    public final void logRstStream(int direction, int streamId, ErrorCode errorCode) {
        if (isLoggable()) {
            ((Logger) delegate).log((Level) config,
                    AddressFormatConverter.describe(direction) + " RST_STREAM: streamId=" + streamId + " errorCode=" + errorCode);
        }
    }

    public final void logWindowUpdate(int direction, int streamId, long windowSizeIncrement) {
        if (isLoggable()) {
            ((Logger) delegate).log((Level) config,
                    AddressFormatConverter.describe(direction) + " WINDOW_UPDATE: streamId=" + streamId + " windowSizeIncrement=" + windowSizeIncrement);
        }
    }

    public final boolean isLoggable() {
        return ((Logger) delegate).isLoggable((java.util.logging.Level) config);
    }

    public final void logSettings(int direction, androidx.recyclerview.widget.q_2 settings) {
        if (isLoggable()) {
            String prefix = AddressFormatConverter.describe(direction) + " SETTINGS: ack=false settings=";
            // An EnumMap prints its entries in SettingKind declaration order. Only kinds for which
            // settings.c returns true are added, each taking its value from settings.d at the
            // kind's id.
            EnumMap<SettingKind, Integer> settingsMap = new EnumMap<>(SettingKind.class);
            for (SettingKind setting : SettingKind.values()) {
                if (settings.c(setting.id)) {
                    settingsMap.put(setting, settings.d[setting.id]);
                }
            }

            ((Logger) delegate).log((Level) config,
                    prefix + settingsMap.toString());
        }
    }
    /**
     * The key names and the Status ordinal mirror readInstallation, so a key renamed here must
     * also be renamed there.
     */
    public final void writeInstallation(InstallationEntry installation) {
        JSONObject json = new JSONObject();
        try {
            json.put("Fid", installation.fid);
            json.put("Status", installation.status.ordinal());
            json.put("AuthToken", installation.authToken);
            json.put("RefreshToken", installation.refreshToken);
            json.put("TokenCreationEpochInSecs", installation.tokenCreationEpochInSecs);
            json.put("ExpiresInSecs", installation.expiresInSecs);
            json.put("FisError", installation.fisError);
            AuthUtils app = (AuthUtils) config;
            app.ensureActive();
            // The data goes to a temporary file in the same directory first and is then renamed
            // onto the installation file, so the final path is never opened for a partial write.
            File tempFile = File.createTempFile("PersistedInstallation",
                    "tmp", app.context.getFilesDir());
            FileOutputStream isf = new FileOutputStream(tempFile);
            isf.write(json.toString().getBytes("UTF-8"));
            isf.close();
            // A failed rename raises IOException. That error and any JSON or write failure are
            // caught below without rethrowing, so the method returns normally and the previous
            // installation file stays as it was.
            if (!tempFile.renameTo(getInstallationFile())) {
                throw new IOException("unable to rename the tmpfile to PersistedInstallation");
            }
        } catch (JSONException ex) {

        } catch (IOException ex) {

        }
    }
    public final SecureRandom getSecureRandom() {
        // With no SecureRandom stored in config, a fresh instance is created on each call and is
        // not kept.
        return (SecureRandom) (config != null ? config : new SecureRandom());
    }


    public final void multiplyByH(byte[] x) {
        // config must hold a table of 256 rows of two longs, indexed by each byte's unsigned
        // value: & 0xff maps byte -128 to row 128 instead of a negative index. The accumulator
        // starts from the row for x[15] and then takes bytes 14 down to 0.
        long[] v = ((long[][]) config)[x[15] & 0xff];
        long v0 = v[0];
        long v1 = v[1];
        for (int i = 14; i >= 0; --i) {
            long[] m = ((long[][]) config)[x[i] & 0xff];
            // reduce
            long sign = v1 << 56;
            v1 = (v1 >>> 8 | v0 << 56) ^ m[1];
            v0 = (v0 >>> 8 ^ m[0])
                    ^ sign // fold v1 to the left
                    ^ sign >>> 1  ^ sign >>> 2 ^ sign >>> 7; // polynomial
        }
        // The 128-bit result overwrites x in place at offsets 0 and 8, so x must be at least 16
        // bytes long and its input value is lost.
        ServiceClient.writeLong(x, v0, 0);
        ServiceClient.writeLong(x, v1, 8);
    }

    public final void resetCounters() {
        // Works only on an instance built with kind 14, where both fields are AtomicLongs.
        AtomicLong atomicLong = (AtomicLong) delegate;
        atomicLong.set(0L);
        atomicLong = (AtomicLong) config;
        atomicLong.set(0L);
    }

    @Override
    public final Object convert(Object value) throws IOException {
        ResponsePayload body = (ResponsePayload) value;

        // A body whose length is exactly 0 becomes null without calling the wrapped converter; any
        // other length, including a negative one, is passed on.
        if (body.contentLength() == 0) {
            return null;
        } else {

            retrofit2.Converter<ResponsePayload, Object> converter = (retrofit2.Converter<ResponsePayload, Object>)this.delegate;
            return converter.convert(body);
        }
    }
}
