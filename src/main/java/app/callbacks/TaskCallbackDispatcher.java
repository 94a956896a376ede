/*
 * A single class serves as the callback for many unrelated interfaces, and the integer kind given
 * at construction picks its behaviour. Each interface method switches on kind, so an instance does
 * something meaningful only in the methods whose cases match its kind; any other value falls to
 * that method's default branch. Kind is the only field and it is final. The paths include encoding
 * crash reports as UTF-8 JSON bytes, encoding push envelopes as protobuf bytes, mapping message
 * sources to streams, building components from a container, filtering config entries and logging
 * failures to Crashlytics.
 */
package app.callbacks;

import android.text.TextUtils;
import android.util.JsonReader;

import com.google.firebase.components.ComponentContainer;

import app.holder.Defaults;
import app.holder.ErrorHandler;

import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.SuccessContinuation;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.abt.component.AbtRegistrar;
import com.google.firebase.concurrent.ExecutorsRegistrar;
import com.google.firebase.datatransport.TransportRegistrar;
import com.google.firebase.dynamiclinks.internal.FirebaseDynamicLinkRegistrar;
import com.google.firebase.installations.FirebaseInstallationsRegistrar;
import com.google.firebase.messaging.FirebaseMessagingRegistrar;
import com.google.firebase.perf.FirebasePerfRegistrar;
import com.google.firebase.sessions.FirebaseSessionsRegistrar;

import config.ConfigEntry;

import com.google.firebase.platforminfo.LibraryVersion;
import com.google.firebase.platforminfo.DefaultUserAgentPublisher;
import com.google.firebase.platforminfo.GlobalLibraryVersionRegistrar;

import com.google.firebase.encoders.proto.ProtobufEncoder;

import com.google.firebase.remoteconfig.internal.ConfigContainer;
import com.google.firebase.remoteconfig.internal.ConfigFetchHandler;

import filters.ResultCallback;

import functions.Callback2;
import functions.Callback22;
import com.google.firebase.components.ComponentFactory;
import functions.Callback4;

import inbox.MessageHolder;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.StringWriter;
import java.nio.charset.Charset;
import java.util.List;
import java.util.Locale;
import java.util.Set;

import com.google.firebase.crashlytics.FirebaseCrashlytics;

import mappers.MessageMapper;

import messages.MessageBatch;
import messages.MessageSource2;
import messages.MessageSource3;

import messaging.PushEnvelope;

import observables.EmptyObservable;
import observables.ListObservable;

import outcomes.EmptyOutcome;

import com.google.firebase.crashlytics.internal.model.CrashlyticsReport;

import com.google.firebase.concurrent.UiExecutor;

import com.google.firebase.crashlytics.internal.send.DataTransportCrashlyticsReportSender;

import sources.MessageSource;

import state.StateUtils;


import com.google.firebase.messaging.ProtoEncoderDoNotUse;

/**
 * Kind numbers overlap between methods. For example, 1 means JSON encoding in apply but an
 * executor in create, so the same number selects unrelated behaviour in each method.
 */
public final class TaskCallbackDispatcher implements JsonDecoder, ResultCallback, OnSuccessListener, Callback2, ComponentFactory, Callback4, Continuation, SuccessContinuation, OnFailureListener, Callback22, ErrorHandler {

    /* Selects which callback behaviour this instance performs. */
    public final int kind;

    /**
     * Kind is not validated, so an unlisted value selects each method's default branch.
     */
    public TaskCallbackDispatcher(int kind) {
        this.kind = kind;
    }

    /**
     * Kind 16 yields the constant 403 and every other kind yields -1; the task's own result is not
     * read.
     */
    @Override
    public Object then(Task task) {
        switch (this.kind) {
            case 16:
                return 403;
            default:
                return -1;
        }
    }

    /**
     * Every branch returns an already completed task whose result is null, so a chain continues
     * without carrying a value. The argument is cast to the type expected for its kind, and a
     * mismatched object raises ClassCastException.
     */
    @Override
    public Task then(Object obj) {
        switch (this.kind) {
            case 20:
                ConfigContainer fetchTask = (ConfigContainer) obj;
                return Tasks.forResult(null);
            case 21:
                ConfigFetchHandler.FetchResponse fetchTask2 = (ConfigFetchHandler.FetchResponse) obj;
                return Tasks.forResult(null);
            default:
                ConfigFetchHandler.FetchResponse fetchTask3 = (ConfigFetchHandler.FetchResponse) obj;
                return Tasks.forResult(null);
        }
    }

    /**
     * Delegates to the shared JsonCodec decoder whatever the kind.
     */
    @Override
    public Object decode(JsonReader jsonReader) throws IOException {
        return JsonCodec.decode(jsonReader);
    }

    /**
     * Transforms the argument according to kind. Any kind not listed, such as 0, is treated as a
     * MessageSource and converted with toBytes.
     */
    @Override
    public Object apply(Object obj) {
        StringWriter stringWriter;
        Charset charset;
        switch (this.kind) {
            // Serialises the crash report as JSON text into an in-memory writer, then returns its
            // bytes. If writing throws, whatever was written so far is still returned.
            case 1:
                CrashlyticsReport jsonPayload = (CrashlyticsReport) obj;
                DataTransportCrashlyticsReportSender.instance.getClass();
                Defaults makeJsonWriter = JsonCodec.encoder;
                makeJsonWriter.getClass();
                stringWriter = new StringWriter();
                try {
                    makeJsonWriter.writeValue(stringWriter, jsonPayload);
                } catch (IOException e2) {
                    // writing to an in-memory writer; failures are ignored
                }
                // An explicit UTF-8 charset makes the bytes independent of the platform's default
                // charset.
                charset = Charset.forName("UTF-8");
                return stringWriter.toString().getBytes(charset);
            case 5:
                return ((MessageSource2) obj).messages();
            case 6:
                // A null list throws NullPointerException with a message rather than being
                // wrapped.
                List list = (List) obj;
                if (list != null) {
                    return new ListObservable(list, 1);
                }
                throw new NullPointerException("source is null");
            case 7:
                return ((MessageSource3) obj).toMessages();
            case 8:
                // Only priorities classified as 0 through 3 are mapped into a stream. Any other
                // class, for example 4, returns EmptyObservable.instance and the message is
                // dropped.
                MessageHolder messageHolder = (MessageHolder) obj;
                int classifyPriority = StateUtils.classifyPriority(messageHolder.getMessage().getPriority());
                return (classifyPriority == 0 || classifyPriority == 1 || classifyPriority == 2 || classifyPriority == 3) ? MessageMapper.map(messageHolder) : EmptyObservable.instance;
            case 12:
                // The throwable is swallowed and replaced with the shared empty outcome.
                Throwable th = (Throwable) obj;
                return EmptyOutcome.instance;
            case 15:
                // The bytes pass through unchanged; the cast only checks the type.
                return (byte[]) obj;
            case 18:
                // Encodes the envelope with the protobuf serializer into a growing buffer. The
                // getClass calls throw NullPointerException early if the envelope or serializer is
                // null, and a failed write still returns the bytes written so far.
                PushEnvelope pushEnvelope = (PushEnvelope) obj;
                pushEnvelope.getClass();
                ProtobufEncoder protoCodec = ProtoEncoderDoNotUse.serializer;
                protoCodec.getClass();
                ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
                try {
                    protoCodec.encode(pushEnvelope, byteArrayOutputStream);
                } catch (IOException e3) {
                    // writing to an in-memory stream; failures are ignored
                }
                return byteArrayOutputStream.toByteArray();
            default:
                return ((MessageSource) obj).toBytes();
        }
    }

    /**
     * Builds a component for the container, with kind choosing the registrar. Kinds 1 to 3 return
     * values held by ExecutorsRegistrar fields and kind 4 returns the UI executor singleton; none
     * of these read the container.
     */
    @Override
    public Object create(ComponentContainer container) {
        switch (this.kind) {
            case 0:
                return AbtRegistrar.a(container);
            case 1:
                return ExecutorsRegistrar.a.get();
            case 2:
                return ExecutorsRegistrar.c.get();
            case 3:
                return ExecutorsRegistrar.b.get();
            case 4:
                return UiExecutor.INSTANCE;
            case 5:
                return TransportRegistrar.a(container);
            case 6:
                return FirebaseDynamicLinkRegistrar.a(container);
            case 7:
                return FirebaseInstallationsRegistrar.a(container);
            case 8:
                return FirebaseMessagingRegistrar.a(container);
            case 9:
                return FirebasePerfRegistrar.a(container);
            case 10:
                // Collects every registered LibraryVersion and passes it to the global registrar,
                // which is created lazily. The null check is repeated inside the class lock so
                // that a thread which waited for the lock does not construct a second registrar.
                Set keys = container.setOf(LibraryVersion.class);
                if (GlobalLibraryVersionRegistrar.instance == null) {
                    synchronized (GlobalLibraryVersionRegistrar.class) {
                        if (GlobalLibraryVersionRegistrar.instance == null) {
                            GlobalLibraryVersionRegistrar.instance = new GlobalLibraryVersionRegistrar();
                        }
                    }
                }
                return new DefaultUserAgentPublisher(keys, GlobalLibraryVersionRegistrar.instance);
            default:
                // Any kind above 10, or a negative kind, builds the sessions component.
                return FirebaseSessionsRegistrar.a(container);
        }
    }

    @Override
    public boolean filter(Object obj) {
        // Kind 13 keeps a config entry only when both its key and its value's name are non-empty,
        // and TextUtils.isEmpty treats null as empty. Every other kind negates a Boolean, so true
        // is rejected and false is kept; a null argument throws NullPointerException on unboxing.
        switch (this.kind) {
            case 13:
                ConfigEntry storeEntry = (ConfigEntry) obj;
                if (TextUtils.isEmpty(storeEntry.key)) {
                    return false;
                }
                return !TextUtils.isEmpty(storeEntry.value.name);
            default:
                return !((Boolean) obj).booleanValue();
        }
    }

    @Override
    public void onFailure(Exception exc) {
        // Kind 24 ignores the failure. Any other kind writes a prefixed message to the Crashlytics
        // log and records the exception, so it is reported as a non-fatal event.
        switch (this.kind) {
            case 24:
                return;
            case 25:
                FirebaseCrashlytics logger = FirebaseCrashlytics.getInstance();
                logger.log("com.renlario.renlario.activities.SplashScreenActivity: " + exc.getMessage());
                logger.recordException(exc);
                return;
            default:
                FirebaseCrashlytics logger2 = FirebaseCrashlytics.getInstance();
                logger2.log("rf.c: " + exc.getMessage());
                logger2.recordException(exc);
                return;
        }
    }

    @Override
    public void consume(Object obj) {
        // Each case only casts or reads its argument, so an argument of the wrong type raises
        // ClassCastException. A null Throwable raises NullPointerException where getMessage is
        // called.
        switch (this.kind) {
            case 0:
                Throwable th = (Throwable) obj;
                return;
            case 1:
                Throwable th2 = (Throwable) obj;
                return;
            case 2:
                String str = (String) obj;
                return;
            case 3:
                MessageBatch batch = (MessageBatch) obj;
                return;
            case 4:
                ((Throwable) obj).getMessage();
                return;
            case 5:
                ((Throwable) obj).getMessage();
                return;
            case 6:
                Boolean bool = (Boolean) obj;
                return;
            case 7:
                ((Throwable) obj).getMessage();
                return;
            case 8:
                MessageBatch messageBatch = (MessageBatch) obj;
                // Reads the count through getMessages().size(), which throws if the list is null.
                String.format(Locale.US, "Successfully fetched %d messages from backend", Integer.valueOf(messageBatch.getMessages().size()));
                return;
            case 9:
                ((Throwable) obj).getMessage();
                return;
            default:
                ((Throwable) obj).getMessage();
                return;
        }
    }

    @Override
    public void onSuccess(Object obj) {
        // A result that is not a String throws ClassCastException.
        String str = (String) obj;
    }

    @Override
    public void run() {
    }
}
