/*
 * Packs many unrelated roles into one type: the kind field records which constructor built an
 * instance, and the untyped slots first, second and third hold that role's data, which each
 * instance method casts back to the type it expects. Roles here include reflective method lookup
 * and invocation (kind 28), a stream front end that queues work on an executor (kind 26), copying
 * bytes into a shared buffer (kind 3), header building for a settings request (kind 7),
 * trace-closing load callbacks, posting a push notification, and checked builders for crash-report
 * values. Static helpers also size and write optional class-file attributes. Calling a method on
 * an instance built for another role makes its casts fail with ClassCastException.
 */
package app.messaging;

import android.app.ActivityManager;
import android.app.KeyguardManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.SystemClock;
import android.text.TextUtils;

import androidx.core.graphics.drawable.IconCompat;

import adapters.ArrayAdapters;
import adapters.DateAdapter;
import adapters.NodeAdapter;

import appcore.AppInstance;

import banking.SuccessScreenModel;

import bytes.ByteInput;
import bytes.ByteOutput;
import bytes.ByteStore;
import bytes.StreamConsumer;

import callbacks.LoadCallback;
import callbacks.LoadRequest;
import callbacks.LoadTarget;

import chaining.ChainedRunnable;

import channels.ChannelCompat;

import checks.Validator;

import classfile.ConstantPool;

import colors.ColorResolver;

import crashcore.CrashTask;
import crashcore.HtmlSanitizer;
import crashcore.InstallIdProvider;
import crashcore.ReportController;

import crashmodel.BuildIdInfo;
import crashmodel.FrameList;
import crashmodel.SignalInfo;
import crashmodel.ThreadInfo;

import com.google.android.gms.common.api.internal.r1_2;
import com.google.android.gms.tasks.SuccessContinuation;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.perf.metrics.Trace;
import com.stripe.android.financialconnections.features.manualentrysuccess.ManualEntrySuccessState;

import diagnostics.DiagnosticLogger;

import app.dispatch2.DispatchHandler;

import encoders.EncoderException;
import encoders.ValueEncoder;

import encoding.EncodingWriter;

import format.StringFormat;

import handlers.ResultHandler;

import http.HttpResult;

import images.ResponseListener;

import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.UnsupportedEncodingException;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLEncoder;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

import javax.net.ssl.HttpsURLConnection;

import layout.LayoutOwner;

import links.DynamicLinksClient;

import logging.CrashLogger;

import nodes.ArrayNode;
import nodes.EmptyNode;
import nodes.ObjectNode;
import nodes.ValueNode;

import notifcompat.AudioAttributesHelper;
import notifcompat.LongTextStyle;
import notifcompat.NotificationBuilder;
import notifcompat.PictureStyle;

import notifications.DisplayUtils;
import notifications.ImageDownload;

import org.json.JSONObject;

import push.NotificationParams;

import requests.RequestTask;

import rpc.AddressUpdate;
import rpc.AttributeSet;
import rpc.CallMetadata;
import rpc.CallStatus;
import rpc.LoadConfig;
import rpc.ResolutionOutcome;
import rpc.ScrollHelper;

import runners.TaskRunner;

import services.ServiceClient;

import sessions.SessionManager;

import settings.BackoffPolicy;
import settings.SettingsRequest;

import streams.ListenerTask;
import streams.ListenerWrapper;
import streams.OutboundStream;
import streams.SerialExecutor;
import streams.SerialTaskRunner;
import streams.StartTask;
import streams.StreamListener;
import streams.StreamState;
import streams.StreamTask;
import streams.TaskDispatcher;

import strings.MessageBuilder;

import system.Services;

import workers.TaggedCallable;

/**
 * Implements several callback and stream interfaces at once; which of them does anything useful
 * depends on what the chosen constructor put into the three slots.
 */
public class ProtoSerializer implements SuccessContinuation, StreamConsumer, ResultHandler, LoadCallback,
        OutboundStream {

    /**
     * Role tag set by every constructor; the no-argument constructor leaves it 0, and the one-int
     * constructor switches on it to pre-fill slots for kinds 15, 24 and 25.
     */
    public int kind;

    /**
     * First slot: the method name for reflection, the executor for stream calls, the byte buffer
     * for consume, the url for header requests, the label text for load callbacks, the
     * ExecutorService for notifications, and the first required field for the crash builders.
     */
    public Object first;
    /**
     * Second slot: the required return type (null means any) for reflection, the one-element
     * cursor array for consume, the Boolean telling whether third holds a running Trace for load
     * callbacks, the Context for notifications, the Bundle for dynamic links, and the caller's
     * header map for kind 7.
     */
    public Object second;
    /**
     * Third slot: the parameter types for reflection, the StreamState for stream calls, the Trace
     * for load callbacks, the NotificationParams for notifications, and the outgoing header map
     * that putHeader fills for kind 7.
     */
    public Object third;

    // Size in bytes of the Synthetic, Signature and Deprecated attributes that writeAttributes emits.
    public static int computeAttributesSize(ConstantPool constantPool, int accessFlags, int genericSignatureIndex) {
        int length = 0;
        // Each attribute costs a 2-byte name index plus a 4-byte length plus its body, so a
        // body-less attribute is 6 bytes. For major version 49 and above nothing is counted here
        // even when access bit 0x1000 is set.
        if ((accessFlags & 0x1000) != 0 && constantPool.majorVersion < 49) {
            constantPool.addUtf8("Synthetic");
            length = 6;
        }
        // Signature carries one 2-byte constant-pool index as its body, hence 8 bytes; a
        // deprecated member with a signature totals 8 + 6 = 14.
        if (genericSignatureIndex != 0) {
            constantPool.addUtf8("Signature");
            length += 8;
        }
        if ((accessFlags & 0x20000) != 0) {
            constantPool.addUtf8("Deprecated");
            length += 6;
        }
        return length;
    }

    /**
     * Emits exactly the attributes counted by computeAttributesSize, in the same order and under
     * the same three conditions; a change to either method must be mirrored in the other, or the
     * recorded size will disagree with the bytes written.
     */
    public static void writeAttributes(final ConstantPool constantPool, final int accessFlags,
                                       final int genericSignatureIndex, final ByteOutput output) {
        if ((accessFlags & 0x1000) != 0 && constantPool.majorVersion < 49) {
            output.putShort(constantPool.addUtf8("Synthetic"));
            output.putInt(0);
        }
        if (genericSignatureIndex != 0) {
            output.putShort(constantPool.addUtf8("Signature"));
            // Length 2 covers the single constant-pool index written on the next line.
            output.putInt(2);
            output.putShort(genericSignatureIndex);
        }
        if ((accessFlags & 0x20000) != 0) {
            output.putShort(constantPool.addUtf8("Deprecated"));
            output.putInt(0);
        }
    }

    /**
     * Fills the outgoing header map in third, as set up by the String/HashMap constructor, with
     * fixed client headers and per-request device fields. Null request fields are dropped by
     * putHeader, so those headers are left out rather than sent empty.
     */
    public static void applyHeaders(ProtoSerializer ctxProtoSerializer, SettingsRequest request) {
        putHeader(ctxProtoSerializer, "X-CRASHLYTICS-GOOGLE-APP-ID", request.googleAppId);
        putHeader(ctxProtoSerializer, "X-CRASHLYTICS-API-CLIENT-TYPE", "android");
        putHeader(ctxProtoSerializer, "X-CRASHLYTICS-API-CLIENT-VERSION", "18.4.1");
        putHeader(ctxProtoSerializer, "Accept", "application/json");
        putHeader(ctxProtoSerializer, "X-CRASHLYTICS-DEVICE-MODEL", request.deviceModel);
        putHeader(ctxProtoSerializer, "X-CRASHLYTICS-OS-BUILD-VERSION", request.osBuildVersion);
        putHeader(ctxProtoSerializer, "X-CRASHLYTICS-OS-DISPLAY-VERSION", request.osDisplayVersion);
        putHeader(ctxProtoSerializer, "X-CRASHLYTICS-INSTALLATION-ID",
                ((InstallIdProvider) request.installIdProvider).getInstallIds().installId);
    }

    /**
     * Writes into third, not into the caller's map in second; a null value is skipped, and a later
     * non-null value for the same name replaces the earlier one.
     */
    public static void putHeader(final ProtoSerializer ctxProtoSerializer, final String s, final String s1) {
        if (s1 != null) {
            ((Map<String, String>) ctxProtoSerializer.third).put(s, s1);
        }
    }

    /**
     * Joins the entries as key=value pairs separated by '&', URL-encoding each value as UTF-8 (a
     * null value becomes an empty value) but leaving keys untouched, in the map's own iteration
     * order. The map must hold at least one entry, because the first one is read before hasNext is
     * ever checked.
     */
    public static String buildUrl(
            final String url,
            final Map<String, String> data) throws UnsupportedEncodingException {
        final StringBuilder sb = new StringBuilder();

        Iterator<Map.Entry<String, String>> iterator = data.entrySet().iterator();

        Map.Entry<String, String> currentEntry = iterator.next();

        sb.append(currentEntry.getKey());
        sb.append("=");
        sb.append(currentEntry.getValue() != null
                ? URLEncoder.encode(currentEntry.getValue(), "UTF-8")
                : "");

        while (iterator.hasNext()) {
            currentEntry = iterator.next();

            sb.append("&");
            sb.append(currentEntry.getKey());
            sb.append("=");
            sb.append(currentEntry.getValue() != null
                    ? URLEncoder.encode(currentEntry.getValue(), "UTF-8")
                    : "");
        }

        final String params = sb.toString();

        if (params.isEmpty()) {
            return url;
        }

        // Example: url "/s" with a=1 and b="x y" gives "/s?a=1&b=x+y"; a url that already contains
        // '?' gets '&' inserted before the parameters unless it already ends with '&'.
        if (!url.contains("?")) {
            return MessageBuilder.concat(url, "?", params);
        }

        final StringBuilder urlBuilder = new StringBuilder(url);

        if (!url.endsWith("&")) {
            urlBuilder.append("&");
        }

        urlBuilder.append(params);

        return urlBuilder.toString();
    }

    /**
     * Looks up the method named by first with the parameter types in third on the given class.
     * When second holds a return type, a method whose return type is not assignable to it is
     * rejected. A null name, no matching public method, or a wrong return type all give null.
     */
    public final Method resolveMethod(final Class clazz) {
        if (first == null) {
            return null;
        }

        final Method method = findPublicMethod(clazz, (String) first, (Class[]) third);

        if (method == null) {
            return null;
        }

        if (second == null) {
            return method;
        }

        return ((Class) second).isAssignableFrom(method.getReturnType()) ? method : null;
    }

    /**
     * Climbs from clazz to the nearest public class in its hierarchy and asks that class for a
     * public method, so a method reachable through a public superclass is found even when the
     * runtime class itself is not public. A NoSuchMethodException from the lookup yields null.
     */
    public static Method findPublicMethod(final Class clazz, final String name,
                                          final Class[] parameterTypes) {
        if (clazz == null) {
            return null;
        }
        try {
            // Only a public class is queried; a non-public one restarts the search at its
            // superclass, and the search ends with null once getSuperclass returns null.
            if ((clazz.getModifiers() & Modifier.PUBLIC) != 0) {
                final Method method = clazz.getMethod(name, parameterTypes);

                if ((method.getModifiers() & Modifier.PUBLIC) != 0) {
                    return method;
                }
            } else {
                return findPublicMethod(clazz.getSuperclass(), name, parameterTypes);
            }
        } catch (NoSuchMethodException ignored) {
        }
        return null;
    }

    /**
     * Resolves against the runtime class of object, so object must be non-null. An unsupported
     * object raises an AssertionError naming the method, and an IllegalAccessException is also
     * turned into an AssertionError with the original as its cause, which leaves
     * InvocationTargetException as the only checked exception.
     */
    public final Object invoke(final Object[] arguments, final Object object) throws InvocationTargetException {
        final Method method = resolveMethod(object.getClass());

        if (method == null) {
            throw new AssertionError("Method " + first + " not supported for object "
                    + object);
        }

        try {
            return method.invoke(object, arguments);
        } catch (IllegalAccessException e) {
            final AssertionError error = new AssertionError("Unexpectedly could not call: "
                    + method);

            error.initCause(e);

            throw error;
        }
    }

    /**
     * Unwraps a failure thrown by the called method: a RuntimeException is rethrown unchanged, and
     * any other throwable, checked exception or Error, becomes the cause of an AssertionError.
     */
    public final Object invokeWithoutCheckedException(final Object[] arguments, final Object object) {
        try {
            return invoke(arguments, object);
        } catch (InvocationTargetException e) {
            final Throwable targetException = e.getTargetException();

            if (targetException instanceof RuntimeException) {
                throw (RuntimeException) targetException;
            }

            final AssertionError error = new AssertionError("Unexpected exception");

            error.initCause(targetException);

            throw error;
        }
    }

    // Calls the method if the target supports it; does nothing otherwise.
    public final void invokeOptional(final Object[] arguments, final Object object) {
        // Unlike invoke, a missing method or an IllegalAccessException is ignored and the return
        // value is dropped, while an exception thrown by the called method is unwrapped the same
        // way as in invokeWithoutCheckedException.
        try {
            final Method method = resolveMethod(object.getClass());

            if (method != null) {
                try {
                    method.invoke(object, arguments);
                } catch (IllegalAccessException ignored) {
                }
            }
        } catch (InvocationTargetException e) {
            final Throwable targetException = e.getTargetException();

            if (targetException instanceof RuntimeException) {
                throw (RuntimeException) targetException;
            }

            final AssertionError error = new AssertionError("Unexpected exception");

            error.initCause(targetException);

            throw error;
        }
    }

    /**
     * Hands the start to the executor in first instead of running it on the caller's thread, the
     * same executor that request and close use. The listener goes in twice, once inside a
     * ListenerTask and once wrapped in a ListenerWrapper.
     */
    @Override
    public final void start(final StreamListener listener) {
        ((SerialExecutor) first).execute(new StartTask(
                this,
                new ListenerTask(1, this, listener),
                new ListenerWrapper(listener)));
    }

    public final void setDynamicLinkDomain(final String domain) {
        if (!domain.matches("(https:\\/\\/)?[a-z0-9]{3,}\\.app\\.goo\\.gl$")
                && !domain.matches("(https:\\/\\/)?[a-z0-9]{3,}\\.page\\.link$")) {
            throw new IllegalArgumentException("Use setDomainUriPrefix() instead, "
                    + "setDynamicLinkDomain() is only applicable for *.page.link and *.app.goo.gl domains.");
        }

        ((Bundle) second).putString("domain", domain);
        ((Bundle) second).putString("domainUriPrefix", "https://".concat(domain));
    }

    /**
     * Queues a RequestTask for x through the executor in first rather than acting on the stream
     * state directly.
     */
    @Override
    public final void request(final int x) {
        ((SerialExecutor) first).execute(new ChainedRunnable(this, new RequestTask(x, 3, this), 0));
    }

    /**
     * Written straight into the shared StreamState on the caller's thread, without going through
     * the executor.
     */
    @Override
    public final void setMaxSize(final int size) {
        ((StreamState) third).maxSize = size;
    }

    /**
     * The closed flag is set on the caller's thread before the close task is queued, so it is
     * already recorded by the time that task is submitted.
     */
    @Override
    public final void close() {
        ((StreamState) third).closed = true;

        ((SerialExecutor) first).execute(new ChainedRunnable(
                this,
                new StreamTask(this, 1),
                0));
    }

    /**
     * Copies toConsume bytes from input into the buffer in first, starting at the cursor held in
     * second[0], then advances the cursor, so consecutive calls fill the buffer back to back. With
     * cursor 10 and toConsume 5, indices 10 to 14 are written and the cursor ends at 15. input is
     * closed in finally even when read throws, and in that case the cursor does not move.
     */
    @Override
    public final void consume(final ByteInput input, final int toConsume) throws IOException {
        try {
            input.read((byte[]) first, ((int[]) second)[0], toConsume);
            ((int[]) second)[0] += toConsume;
        } finally {
            input.close();
        }
    }

    /**
     * Logs and records a failed load. A non-null e gets a suppressed exception carrying first, so
     * the label travels with the original stack trace; a null e is replaced by a new exception
     * carrying that label. If second is true, the Trace in third is then tagged error and stopped.
     * Any exception raised along the way is logged and recorded instead of propagating.
     */
    @Override
    public final void onFailure(final Exception e) {

        try {
            if (e != null) {
                CrashLogger.getInstance().log("kotlinx.coroutines.j2: onError Picasso Exception : " + e.getLocalizedMessage());

                final Exception exception = new Exception("onError Picasso Exception : " + first);

                e.addSuppressed(exception);

                CrashLogger.getInstance().recordException(e);
            } else {
                Exception exception = new Exception("onError Picasso Exception : " + first);

                CrashLogger.getInstance().log("kotlinx.coroutines.j2: " + exception.getMessage());

                CrashLogger.getInstance().recordException(exception);
            }

            if ((Boolean) second) {
                ((Trace) third).putAttribute("error", "true");

                ((Trace) third).stop();
            }
        } catch (Exception ex) {
            CrashLogger.getInstance().log("kotlinx.coroutines.j2: " + ex.getMessage());

            CrashLogger.getInstance().recordException(ex);
        }
    }

    @Override
    public final void setScrollHelper(final ScrollHelper scrollHelper) {
        ((StreamState) third).setScrollHelper(scrollHelper);
    }

    /**
     * Closes the trace the same way as onFailure but tags it success; nothing at all happens when
     * the flag in second is false.
     */
    @Override
    public final void onSuccess() {
        try {
            if ((Boolean) second) {
                ((Trace) third).putAttribute("success", "true");

                ((Trace) third).stop();
            }
        } catch (Exception ex) {
            CrashLogger.getInstance().log("kotlinx.coroutines.j2: " + ex.getMessage());

            CrashLogger.getInstance().recordException(ex);
        }
    }

    /**
     * build_version, display_version and source are always put into the map, with source written
     * as a decimal string; instance is added only when the instance id is neither null nor empty.
     */
    public static HashMap buildReportParams(final SettingsRequest request) {
        final HashMap<String, String> organizationParam = new HashMap<>();

        organizationParam.put("build_version", request.buildVersion);

        organizationParam.put("display_version", request.displayVersion);

        organizationParam.put("source", Integer.toString(request.source));

        final String instanceIdentifier = request.instanceId;

        if (!TextUtils.isEmpty(instanceIdentifier)) {
            organizationParam.put("instance", instanceIdentifier);
        }

        return organizationParam;
    }

    /**
     * Builds and posts a notification from the push data in third, using the Context in second and
     * the ExecutorService in first. Returns true when the message asks for no UI, which posts
     * nothing, and true again once the notification is posted. Returns false without posting when
     * the app's process is in the foreground and the device is not locked.
     */
    public final boolean handleNotification() {
        if (((NotificationParams) third).getBoolean("gcm.n.noui")) {
            return true;
        }

        // Foreground means the device is not locked and this process's entry in the
        // running-process list has importance 100. A locked device, a null process list, or no
        // entry for this pid all count as background, so the notification is shown.
        boolean isForeground = false;

        if (!((KeyguardManager) ((Context) second).getSystemService("keyguard")).inKeyguardRestrictedInputMode()) {
            final int myPid = android.os.Process.myPid();
            final List<ActivityManager.RunningAppProcessInfo> runningAppProcesses =
                    ((ActivityManager) ((Context) second).getSystemService("activity")).getRunningAppProcesses();

            if (runningAppProcesses != null) {
                for (final ActivityManager.RunningAppProcessInfo info : runningAppProcesses) {
                    if (info.pid == myPid) {
                        isForeground = info.importance == 100;
                        break;
                    }
                }
            }
        }

        if (isForeground) {
            return false;
        }

        // An empty or malformed image URL just means no image. Otherwise the download is submitted
        // to the executor here, before the rest of the notification is built, so it runs alongside
        // the building work and is only waited for at the end.
        final String imageUrl = ((NotificationParams) third).getString("gcm.n.image");

        ImageDownload imageDownload;

        if (!TextUtils.isEmpty(imageUrl)) {
            try {
                imageDownload = new ImageDownload(new URL(imageUrl));
            } catch (MalformedURLException ex) {
                imageDownload = null;
            }
        } else {
            imageDownload = null;
        }

        if (imageDownload != null) {
            final ExecutorService executor = (ExecutorService) first;
            final TaskCompletionSource source = new TaskCompletionSource<>();
            imageDownload.future = executor.submit(new TaggedCallable(25, imageDownload, source));
            imageDownload.task = source.getTask();
        }

        final Context context = (Context) second;
        final NotificationParams params = (NotificationParams) third;

        // Manifest meta-data supplies the default channel, icon and color. A missing package or
        // absent meta-data falls back to Bundle.EMPTY, so the later getString and getInt calls
        // return null or 0 instead of failing.
        final PackageManager packageManager = context.getPackageManager();
        final String packageName = context.getPackageName();
        Bundle metaData = null;
        try {
            final ApplicationInfo applicationInfo = packageManager.getApplicationInfo(packageName, 128);
            if (applicationInfo != null) {
                metaData = applicationInfo.metaData;
            }
        } catch (PackageManager.NameNotFoundException e) {
            e.toString();
        }
        if (metaData == null) {
            metaData = Bundle.EMPTY;
        }

        // Channels are only used on Android O and later when the app targets O or later.
        String channelId = params.getString("gcm.n.android_channel_id");
        boolean useChannel = false;
        if (Build.VERSION.SDK_INT >= 26) {
            try {
                useChannel = context.getPackageManager()
                        .getApplicationInfo(context.getPackageName(), 0).targetSdkVersion >= 26;
            } catch (PackageManager.NameNotFoundException e) {
                useChannel = false;
            }
        }
        // Channel order: the message's own channel if it exists, then the manifest default channel
        // if it exists, else the fallback channel id. The fallback channel is created first when
        // missing, labelled from the fcm_fallback_notification_channel_label string, or "Misc"
        // when that resource is absent.
        if (!useChannel) {
            channelId = null;
        } else {
            final NotificationManager manager = (NotificationManager) Services.getNotificationManager(context);
            if (TextUtils.isEmpty(channelId) || manager.getNotificationChannel(channelId) == null) {
                channelId = metaData.getString("com.google.firebase.messaging.default_notification_channel_id");
                if (TextUtils.isEmpty(channelId) || manager.getNotificationChannel(channelId) == null) {
                    if (ChannelCompat.getFallbackChannel(manager) == null) {
                        final int identifier = context.getResources()
                                .getIdentifier("fcm_fallback_notification_channel_label", "string", context.getPackageName());
                        manager.createNotificationChannel(ChannelCompat.newFallbackChannel(
                                identifier == 0 ? "Misc" : context.getString(identifier)));
                    }
                    channelId = "fcm_fallback_notification_channel";
                }
            }
        }

        final String appPackageName = context.getPackageName();
        final Resources resources = context.getResources();
        final PackageManager appPackageManager = context.getPackageManager();
        final NotificationBuilder builder = new NotificationBuilder(context, channelId);

        // Title and body are resolved through getLocalizedString. The body also becomes an
        // expanded long-text style, which a downloaded image later replaces with the picture
        // style.
        final String title = params.getLocalizedString(resources, appPackageName, "gcm.n.title");
        if (!TextUtils.isEmpty(title)) {
            builder.setContentTitle(title);
        }

        final String body = params.getLocalizedString(resources, appPackageName, "gcm.n.body");
        if (!TextUtils.isEmpty(body)) {
            builder.setContentText(body);
            final LongTextStyle textStyle = new LongTextStyle();
            textStyle.text = NotificationBuilder.limitCharSequence(body);
            builder.setStyle(textStyle);
        }

        final String iconName = params.getString("gcm.n.icon");
        int iconId;
        // Icon order: named drawable, named mipmap, the meta-data default icon, the application's
        // own icon, then the platform default. A candidate is kept only if it is non-zero and
        // passes isValidIcon, and break iconLookup skips the remaining fallbacks once one is
        // found.
        iconLookup:
        {
            if (!TextUtils.isEmpty(iconName)) {
                iconId = resources.getIdentifier(iconName, "drawable", appPackageName);
                if (iconId != 0 && DisplayUtils.isValidIcon(iconId, resources)) {
                    break iconLookup;
                }
                iconId = resources.getIdentifier(iconName, "mipmap", appPackageName);
                if (iconId != 0 && DisplayUtils.isValidIcon(iconId, resources)) {
                    break iconLookup;
                }
            }
            iconId = metaData.getInt("com.google.firebase.messaging.default_notification_icon", 0);
            if (iconId == 0 || !DisplayUtils.isValidIcon(iconId, resources)) {
                try {
                    iconId = appPackageManager.getApplicationInfo(appPackageName, 0).icon;
                } catch (PackageManager.NameNotFoundException e) {
                    e.toString();
                }
            }
            if (iconId == 0 || !DisplayUtils.isValidIcon(iconId, resources)) {
                iconId = android.R.drawable.sym_def_app_icon;
            }
        }

        final Notification notification = builder.notification;
        notification.icon = iconId;

        // gcm.n.sound2 takes precedence over gcm.n.sound. A name that matches a raw resource
        // becomes an android.resource URI ending in /raw/<name>. "default", or a name with no raw
        // resource, uses RingtoneManager.getDefaultUri(2), and no sound value leaves the
        // notification's sound unset.
        String sound = params.getString("gcm.n.sound2");
        if (TextUtils.isEmpty(sound)) {
            sound = params.getString("gcm.n.sound");
        }

        final Uri soundUri;
        if (TextUtils.isEmpty(sound)) {
            soundUri = null;
        } else if (!"default".equals(sound) && resources.getIdentifier(sound, "raw", appPackageName) != 0) {
            soundUri = Uri.parse("android.resource://" + appPackageName + "/raw/" + sound);
        } else {
            soundUri = RingtoneManager.getDefaultUri(2);
        }

        if (soundUri != null) {
            notification.sound = soundUri;
            notification.audioStreamType = -1;
            notification.audioAttributes = AudioAttributesHelper.build(AudioAttributesHelper.setUsage(
                    AudioAttributesHelper.setContentType(AudioAttributesHelper.newBuilder(), 4), 5));
        }

        // Click target: the explicit click_action as an action in this package, else a VIEW intent
        // on the message link in this package, else the app's launch intent. The launch intent may
        // be null, and then no content intent is set.
        final String clickAction = params.getString("gcm.n.click_action");
        Intent intent;
        if (!TextUtils.isEmpty(clickAction)) {
            intent = new Intent(clickAction);
            intent.setPackage(appPackageName);
            intent.setFlags(268435456);
        } else {
            final Uri link = params.getLink();
            if (link != null) {
                intent = new Intent("android.intent.action.VIEW");
                intent.setPackage(appPackageName);
                intent.setData(link);
            } else {
                intent = appPackageManager.getLaunchIntentForPackage(appPackageName);
            }
        }

        final PendingIntent contentIntent;
        if (intent == null) {
            contentIntent = null;
        } else {
            // The extras copy every data key except those starting with google.c., gcm.n. or
            // gcm.notification., so the opened activity receives only the custom payload;
            // analytics data is added separately when google.c.a.e is true. The request code comes
            // from a shared incrementing counter, so each PendingIntent stays distinct instead of
            // matching an earlier one.
            intent.addFlags(67108864);
            final Bundle data = params.data;
            final Bundle extras = new Bundle(data);
            for (final String key : data.keySet()) {
                if (key.startsWith("google.c.") || key.startsWith("gcm.n.") || key.startsWith("gcm.notification.")) {
                    extras.remove(key);
                }
            }
            intent.putExtras(extras);
            if (params.getBoolean("google.c.a.e")) {
                intent.putExtra("gcm.n.analytics_data", params.getAnalyticsData());
            }
            contentIntent = PendingIntent.getActivity(context, DisplayUtils.requestCodes.incrementAndGet(), intent,
                    Build.VERSION.SDK_INT >= 23 ? 1140850688 : 1073741824);
        }
        builder.contentIntent = contentIntent;

        final PendingIntent deleteIntent;
        // A dismiss PendingIntent is created only when google.c.a.e is true. It wraps the dismiss
        // intent, carrying the analytics data, inside a MESSAGING_EVENT intent addressed to the
        // FirebaseInstanceIdReceiver component.
        if (!params.getBoolean("google.c.a.e")) {
            deleteIntent = null;
        } else {
            final Intent dismissIntent = new Intent("com.google.firebase.messaging.NOTIFICATION_DISMISS")
                    .putExtras(params.getAnalyticsData());
            deleteIntent = PendingIntent.getBroadcast(context, DisplayUtils.requestCodes.incrementAndGet(),
                    new Intent("com.google.firebase.MESSAGING_EVENT")
                            .setComponent(new ComponentName(context, "com.google.firebase.iid.FirebaseInstanceIdReceiver"))
                            .putExtra("wrapped_intent", dismissIntent),
                    Build.VERSION.SDK_INT >= 23 ? 1140850688 : 1073741824);
        }
        if (deleteIntent != null) {
            notification.deleteIntent = deleteIntent;
        }

        // Color order: gcm.n.color parsed by Color.parseColor, then the meta-data color resource.
        // An unparseable string falls through to the resource, and a missing resource leaves the
        // builder's color unchanged.
        final String colorString = params.getString("gcm.n.color");
        Integer color = null;
        boolean colorParsed = false;
        if (!TextUtils.isEmpty(colorString)) {
            try {
                color = Color.parseColor(colorString);
                colorParsed = true;
            } catch (IllegalArgumentException ignored) {
            }
        }
        if (!colorParsed) {
            final int colorResId = metaData.getInt("com.google.firebase.messaging.default_notification_color", 0);
            if (colorResId != 0) {
                try {
                    color = ColorResolver.getColor(context, colorResId);
                } catch (Resources.NotFoundException e) {
                    color = null;
                }
            } else {
                color = null;
            }
        }
        if (color != null) {
            builder.color = color;
        }

        // Flag 16 is set on the builder unless gcm.n.sticky is true.
        builder.setFlag(16, !params.getBoolean("gcm.n.sticky"));
        builder.localOnly = params.getBoolean("gcm.n.local_only");

        final String ticker = params.getString("gcm.n.ticker");
        if (ticker != null) {
            builder.setTicker(ticker);
        }

        // Out-of-range values are ignored rather than clamped: priority must be -2 to 2,
        // visibility -1 to 1, and count at least 0. A priority of 3, for example, leaves the
        // builder's default in place.
        Integer priority = params.getInteger("gcm.n.notification_priority");
        if (priority == null || priority.intValue() < -2 || priority.intValue() > 2) {
            priority = null;
        }
        if (priority != null) {
            builder.priority = priority;
        }

        Integer visibility = params.getInteger("gcm.n.visibility");
        if (visibility == null || visibility.intValue() < -1 || visibility.intValue() > 1) {
            visibility = null;
        }
        if (visibility != null) {
            builder.visibility = visibility;
        }

        Integer count = params.getInteger("gcm.n.notification_count");
        if (count == null || count.intValue() < 0) {
            count = null;
        }
        if (count != null) {
            builder.number = count;
        }

        // event_time is parsed as a long and, when valid, sets notification.when and turns on
        // showWhen. A non-numeric value is reported through warnInvalid and otherwise ignored.
        final String eventTime = params.getString("gcm.n.event_time");
        Long when;
        if (!TextUtils.isEmpty(eventTime)) {
            try {
                when = Long.parseLong(eventTime);
            } catch (NumberFormatException e) {
                NotificationParams.warnInvalid("gcm.n.event_time");
                when = null;
            }
        } else {
            when = null;
        }
        if (when != null) {
            builder.showWhen = true;
            notification.when = when;
        }

        final long[] vibrateTimings = params.getVibrateTimings();
        if (vibrateTimings != null) {
            notification.vibrate = vibrateTimings;
        }

        // The light settings come as color, on time and off time. Flags bit 1 is set only when
        // both times are non-zero and is cleared otherwise, with the other bits kept; onMs 500
        // with offMs 0 clears it.
        final int[] lightSettings = params.getLightSettings();
        if (lightSettings != null) {
            final int argb = lightSettings[0];
            final int onMs = lightSettings[1];
            final int offMs = lightSettings[2];
            notification.ledARGB = argb;
            notification.ledOnMS = onMs;
            notification.ledOffMS = offMs;
            notification.flags = (onMs != 0 && offMs != 0 ? 1 : 0) | ~1 & notification.flags;
        }

        // Defaults bits 1, 2 and 4 come from default_sound, default_vibrate_timings and
        // default_light_settings. Bit 4 also forces flags bit 1 on, overriding the light timing
        // check above.
        int defaults = params.getBoolean("gcm.n.default_sound") ? 1 : 0;
        if (params.getBoolean("gcm.n.default_vibrate_timings")) {
            defaults |= 2;
        }
        if (params.getBoolean("gcm.n.default_light_settings")) {
            defaults |= 4;
        }
        notification.defaults = defaults;
        if ((defaults & 4) != 0) {
            notification.flags |= 1;
        }

        // Without a tag, each notification gets its own uptime-based tag, so posts do not replace
        // each other. Posts that share a tag replace one another, because the id passed to notify
        // is always 0.
        final String tag = params.getString("gcm.n.tag");
        final String notificationTag = TextUtils.isEmpty(tag) ? "FCM-Notification:" + SystemClock.uptimeMillis() : tag;

        // Waits at most 5 seconds for the image. On success the bitmap becomes both the large icon
        // and the picture style, whose expanded large icon is explicitly set to null. A timeout
        // closes the download and posts without an image; an interruption also closes it and
        // restores the thread's interrupt flag. A failed download is ignored.
        if (imageDownload != null) {
            try {
                final Task imageTask = imageDownload.task;
                Validator.requireNonNull(imageTask);
                final Bitmap bitmap = (Bitmap) Tasks.await(imageTask, 5L, TimeUnit.SECONDS);
                builder.setLargeIcon(bitmap);
                final PictureStyle pictureStyle = new PictureStyle();
                IconCompat compat;
                if (bitmap == null) {
                    compat = null;
                } else {
                    compat = new IconCompat(1);
                    compat.b = bitmap;
                }
                pictureStyle.picture = compat;
                pictureStyle.expandedLargeIcon = null;
                pictureStyle.expandedLargeIconSet = true;
                builder.setStyle(pictureStyle);
            } catch (ExecutionException e) {
                Objects.toString(e.getCause());
            } catch (InterruptedException e) {
                imageDownload.close();
                Thread.currentThread().interrupt();
            } catch (TimeoutException e) {
                imageDownload.close();
            }
        }

        ((NotificationManager) ((Context) second).getSystemService("notification")).notify(notificationTag, 0, builder.build());
        return true;
    }

    /**
     * Collects the name of each null slot into the message and builds BuildIdInfo only when all
     * three are set. With second and third null, the message is "Missing required properties:
     * libraryName buildId".
     */
    public final BuildIdInfo buildInfo() {
        String s = "";

        if (first == null) {
            s = " arch";
        }

        if (second == null) {
            s += " libraryName";
        }

        if (third == null) {
            s += " buildId";
        }

        if (s.isEmpty()) {
            return new BuildIdInfo((String) first, (String) second, (String) third);
        }

        throw new IllegalStateException("Missing required properties:".concat(s));
    }

    /**
     * Same check for SignalInfo, with name, code and address; third must be a Long.
     */
    public final SignalInfo buildFrame() {
        String s = "";
        if (first == null) {
            s = " name";
        }

        if (second == null) {
            s += " code";
        }

        if (third == null) {
            s += " address";
        }

        if (s.isEmpty()) {
            return new SignalInfo((String) first, (String) second, (Long) third);
        }

        throw new IllegalStateException("Missing required properties:".concat(s));
    }

    /**
     * Same check for ThreadInfo; second must be the Integer importance and third the FrameList.
     */
    public final ThreadInfo buildThread() {
        String s = "";
        if (first == null) {
            s = " name";
        }

        if (second == null) {
            s += " importance";
        }

        if (third == null) {
            s += " frames";
        }

        if (s.isEmpty()) {
            return new ThreadInfo((String) first, (Integer) second, (FrameList) third);
        }

        throw new IllegalStateException("Missing required properties:".concat(s));
    }

    /**
     * Fits the kind-24 layout, in which the one-int constructor puts AttributeSet.EMPTY into
     * third. There are no null checks, and second is passed last as an untyped value.
     */
    public final ResolutionOutcome buildOutcome() {
        return new ResolutionOutcome((List) first, (AttributeSet) third, second);
    }

    /**
     * Fits the kind-25 layout, in which first defaults to an empty list and second to
     * AttributeSet.EMPTY; third has to be set separately before this is called.
     */
    public final AddressUpdate buildUpdate() {
        return new AddressUpdate((List) first, (AttributeSet) second, (LoadConfig) third);
    }

    /**
     * Always throws UnsupportedOperationException, whatever the slots hold.
     */
    public final TokenResultHolder.Result buildTokenResult() {
        throw new UnsupportedOperationException();
    }

    /**
     * Gives kind 0 with all three slots null.
     */
    public ProtoSerializer() {
        this(0, 0);
    }

    public ProtoSerializer(int aKind) {
        kind = aKind;

        // Only kinds 15, 24 and 25 get pre-filled slots; any other value leaves all three slots
        // null.
        switch (kind) {
            case 24:
                this.third = AttributeSet.EMPTY;
                break;
            // Kind 15 turns first into a registry mapping classes to adapters, starting with Date
            // and the primitive and boxed array types. Short arrays reuse the int adapters,
            // because no short-specific adapter is registered.
            case 15:
                first = new ConcurrentHashMap(100);

                ((ConcurrentHashMap) first).put(Date.class, DateAdapter.INSTANCE);

                ((ConcurrentHashMap) first).put(int[].class, ArrayAdapters.INT_ARRAY);

                ((ConcurrentHashMap) first).put(Integer[].class, ArrayAdapters.BOXED_INT_ARRAY);

                ((ConcurrentHashMap) first).put(short[].class, ArrayAdapters.INT_ARRAY);

                ((ConcurrentHashMap) first).put(Short[].class, ArrayAdapters.BOXED_INT_ARRAY);

                ((ConcurrentHashMap) first).put(long[].class, ArrayAdapters.LONG_ARRAY);

                ((ConcurrentHashMap) first).put(Long[].class, ArrayAdapters.BOXED_LONG_ARRAY);

                ((ConcurrentHashMap) first).put(byte[].class, ArrayAdapters.BYTE_ARRAY);

                ((ConcurrentHashMap) first).put(Byte[].class, ArrayAdapters.BOXED_BYTE_ARRAY);

                ((ConcurrentHashMap) first).put(char[].class, ArrayAdapters.CHAR_ARRAY);

                ((ConcurrentHashMap) first).put(Character[].class, ArrayAdapters.BOXED_CHAR_ARRAY);

                ((ConcurrentHashMap) first).put(float[].class, ArrayAdapters.FLOAT_ARRAY);

                ((ConcurrentHashMap) first).put(Float[].class, ArrayAdapters.BOXED_FLOAT_ARRAY);

                ((ConcurrentHashMap) first).put(double[].class, ArrayAdapters.DOUBLE_ARRAY);

                ((ConcurrentHashMap) first).put(Double[].class, ArrayAdapters.BOXED_DOUBLE_ARRAY);

                ((ConcurrentHashMap) first).put(boolean[].class, ArrayAdapters.BOOLEAN_ARRAY);

                ((ConcurrentHashMap) first).put(Boolean[].class, ArrayAdapters.BOXED_BOOLEAN_ARRAY);

                // Both node adapters receive this instance. Only the one in second, built with 0,
                // is registered, for all four node classes; the one in third, built with 1, is
                // kept outside the registry.
                second = new NodeAdapter(this, 0);

                third = new NodeAdapter(this, 1);

                ((ConcurrentHashMap) first).put(ObjectNode.class, second);

                ((ConcurrentHashMap) first).put(ArrayNode.class, second);

                ((ConcurrentHashMap) first).put(ValueNode.class, second);

                ((ConcurrentHashMap) first).put(EmptyNode.class, second);
                break;
            case 25:
                first = Collections.emptyList();
                second = AttributeSet.EMPTY;
                break;
            default: {
            }
        }

    }

    /**
     * Sets kind only; unlike the one-int constructor, no slots are pre-filled for any kind.
     */
    public ProtoSerializer(int aKind, int unused) {
        kind = aKind;
    }

    public ProtoSerializer(final Object value, final int anotherKind) {
        kind = anotherKind;
        this.first = value;
    }

    /**
     * Stores the three values in the slots in argument order.
     */
    public ProtoSerializer(final Object value, final Object secondValue,
                           final Object thirdValue, final int newKind) {
        kind = newKind;
        this.first = value;
        this.second = secondValue;
        this.third = thirdValue;
    }

    /**
     * Stores the values rotated: the third argument goes to first, the first to second and the
     * second to third.
     */
    public ProtoSerializer(final Object secondValue, final Object thirdValue,
                           final Object value, final int newKind, final int unused) {
        kind = newKind;
        this.first = value;
        this.second = secondValue;
        this.third = thirdValue;
    }

    /**
     * Kind 7: first is the url, second the caller's header map, and third a fresh map that
     * applyHeaders and putHeader fill.
     */
    public ProtoSerializer(
            String first,
            HashMap header) {
        kind = 7;
        this.first = first;
        this.second = header;
        this.third = new HashMap();
    }

    public ProtoSerializer(String url, ResponseListener listener) {
        this(url, listener, 0);
    }

    /**
     * Kind 8: a null url throws IllegalArgumentException; third receives the default
     * DiagnosticLogger and second the listener.
     */
    public ProtoSerializer(
            String url,
            ResponseListener listener,
            int height) {
        final DiagnosticLogger logger = DiagnosticLogger.DEFAULT;
        kind = 8;

        if (url == null) {
            throw new IllegalArgumentException("url must not be null.");
        }
        third = logger;
        second = listener;
        first = url;

    }

    /**
     * Builds a kind-11 instance with all slots null.
     */
    public ProtoSerializer(final Object ex) {
        this(11, 0);
    }

    /**
     * Kind 1: records a platform name in first and its version in second. A unity_version string
     * resource gives "Unity" with that string as the version. Otherwise a successful open of
     * flutter_assets/NOTICES.Z gives "Flutter" with no version, and when neither is found both
     * slots are null.
     */
    public ProtoSerializer(final DispatchHandler dispatchHandler) {
        kind = 1;

        third = dispatchHandler;

        final String version;

        final int rId = HtmlSanitizer.getResourceId((Context) dispatchHandler.context,
                "com.google.firebase.crashlytics.unity_version", "string");

        if (rId != 0) {
            first = "Unity";

            version = ((Context) dispatchHandler.context).getResources().getString(rId);
        } else {
            boolean flutterAssets = true;

            if (((Context) dispatchHandler.context).getAssets() != null) {
                try {
                    // Only whether open succeeds matters: the stream is closed at once, and an
                    // IOException is taken to mean the asset is absent.
                    final InputStream open = ((Context) dispatchHandler.context).getAssets().open("flutter_assets/NOTICES.Z");

                    if (open != null) {
                        open.close();
                    }
                } catch (IOException ex) {
                    flutterAssets = false;
                }
            } else {
                flutterAssets = false;
            }

            version = null;

            if (flutterAssets) {
                first = "Flutter";
            } else {
                first = null;
            }
        }

        this.second = version;
    }

    public ProtoSerializer(final DispatchHandler dispatchHandler, final int unused) {
        this(dispatchHandler);
    }

    /**
     * Kind 2: the session id goes in first, the executor in second and the task in third.
     */
    public ProtoSerializer(final CrashTask task, final Executor executor, final String sessionId) {
        kind = 2;
        this.third = task;
        this.second = executor;
        this.first = sessionId;
    }

    /**
     * Kind 3 for consume: the caller's buffer and cursor array are stored as references, so the
     * caller sees the copied bytes and the advanced cursor.
     */
    public ProtoSerializer(final ByteStore store, final byte[] buffer,
                           final int[] offset) {
        kind = 3;
        this.third = store;
        this.first = buffer;
        this.second = offset;
    }

    /**
     * Kind 17; third refers back to this same instance.
     */
    public ProtoSerializer(final SuccessScreenModel model, final ManualEntrySuccessState state) {
        kind = 17;
        third = this;
        second = model;
        first = state;
    }

    public ProtoSerializer(final SuccessScreenModel model, final ManualEntrySuccessState state, final int unused) {
        this(model, state);
    }

    /**
     * Kind 28 for resolveMethod: a null returnType accepts any return type, and parameterTypes is
     * passed to getMethod exactly as given.
     */
    public ProtoSerializer(final Class returnType, final String methodName, final Class[] parameterTypes) {
        kind = 28;
        second = returnType;
        first = methodName;
        third = parameterTypes;
    }

    /**
     * Builds a kind-21 instance; the one-int constructor leaves its slots null.
     */
    public ProtoSerializer(final StringFormat format) {
        this(21);
    }

    /**
     * Kind 23: status must be non-null, as checked by ServiceClient.checkNotNull, while the other
     * two values are stored as given.
     */
    public ProtoSerializer(final CallStatus eventListener, final Object listener,
                           final CallMetadata uiModel) {
        kind = 23;
        ServiceClient.checkNotNull(eventListener, "status");
        first = eventListener;
        second = listener;
        third = uiModel;
    }

    public ProtoSerializer(final CallStatus eventListener, final Object listener,
                           final CallMetadata uiModel, final int unused) {
        this(eventListener, listener, uiModel);
    }

    /**
     * Kind 9: second is the Bundle that setDynamicLinkDomain writes into, seeded with the app's
     * apiKey after checkNotDeleted succeeds. third holds the nested "parameters" Bundle as well.
     */
    public ProtoSerializer(final DynamicLinksClient client) {
        kind = 9;
        first = client;
        final Bundle bundle = new Bundle();
        second = bundle;
        final AppInstance app = client.app;
        app.checkNotDeleted();
        bundle.putString("apiKey", app.options.apiKey);
        final Bundle parameters = new Bundle();
        third = parameters;
        ((Bundle) second).putBundle("parameters", parameters);
    }

    public ProtoSerializer(final LoadRequest loadRequest) {
        this(loadRequest, 18);
    }

    public ProtoSerializer(final LoadTarget loadTarget) {
        this(loadTarget, 19);
    }

    /**
     * Kind 26 for the stream methods: item is wrapped in a SerialTaskRunner kept in first, which
     * start, request and close use as their executor. The TaskDispatcher joins it to runner and is
     * also written into state.dispatcher, so state must be non-null; third then shares that state
     * with setMaxSize, close and setScrollHelper.
     */
    public ProtoSerializer(final TaskRunner item, final TaskRunner runner, final StreamState state) {
        kind = 26;
        final SerialTaskRunner input = new SerialTaskRunner(item);
        first = input;
        final TaskDispatcher dispatcher = new TaskDispatcher(input, runner);
        second = dispatcher;
        state.dispatcher = dispatcher;
        third = state;
    }

    public ProtoSerializer(final LayoutOwner owner) {
        this(owner, 22);
    }

    public ProtoSerializer(final SessionManager sessionManager) {
        this(sessionManager, 20);
    }

    public final void fc_placeholder() {
    }
}
