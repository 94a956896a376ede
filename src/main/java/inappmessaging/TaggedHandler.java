/*
 * Multi-role handler whose kind field, set by the constructor, decides what payload and secondary
 * hold, and each method casts them to the types it expects. Its roles include writing markup nodes
 * to an Appendable, tracking a subconnection's state inside a SubchannelBalancer and cancelling a
 * scheduled task. It can also mark a Firebase Trace on success or failure, derive an AES key with
 * a hash, hold the file lock and channel from acquireLock, or keep two linked maps for removeKey.
 * Each method works only on an instance built for its role.
 */
package inappmessaging;

import android.content.Context;

import androidx.fragment.app.v_2;

import balancer.StateHolder;
import balancer.SubchannelBalancer;

import cache.CacheKey;

import callback.ResultCallback;

import channel.ChannelAttributes;
import channel.ChannelState;
import channel.PendingTask;
import channel.StateInfo;
import channel.StateListener;
import channel.SubConnection;
import channel.SwipeListener;

import com.google.firebase.perf.metrics.Trace;

import common.AddressFormatConverter;
import common.RequestContent;

import crash.CrashLogger;

import crypto.CryptoException;

import app.holder.TaggedHolder;

import http.RequestUrl;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.nio.channels.FileChannel;
import java.nio.channels.FileLock;
import java.nio.channels.OverlappingFileLockException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.Provider;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ScheduledFuture;

import javax.crypto.spec.SecretKeySpec;

import kotlinx.coroutines.e0_2;
import kotlinx.coroutines.e1_2;
import kotlinx.coroutines.j2_2;

import markup.MarkupNode;
import markup.RenderSettings;

import numbers.OverflowException;

import request.RequestBuilder;

import service.ServiceClient;

import traversal.TreeVisitor;

public final class TaggedHandler implements ResultCallback, StateListener, TreeVisitor {

    // selects which role this instance plays; payload and secondary depend on it
    public int kind;
    public Object payload;
    public Object secondary;

    public TaggedHandler(AddressFormatConverter converter) {
        kind = 4;
        // InstallationStore(4, 0) leaves its delegate null, so deriveAesKey looks up the SHA-256
        // digest among the default providers.
        secondary = new InstallationStore(4, 0);
        payload = "SHA-256";
    }


    public TaggedHandler() {
        kind = 2;
        // Two maps used by removeKey: secondary maps a CacheKey to a value, and payload is keyed
        // by that value.
        payload = new HashMap();
        secondary = new HashMap();
    }


    public TaggedHandler(Object o) {
        this();
        kind = 2;
    }

    public TaggedHandler(PendingTask task, ScheduledFuture<?> scheduledFuture) {
        kind = 13;
        payload = task;
        ServiceClient.checkNotNull(scheduledFuture, "future");
        secondary = scheduledFuture;
    }



    public TaggedHandler(int i) {
        kind = i;
    }

    @Override
    public final void outerHtmlHead(MarkupNode node, int i) {
        try {
            // An IOException from the Appendable is rethrown wrapped in v_2, since this method
            // declares no checked exceptions.
            node.appendHead((Appendable) payload, i, (RenderSettings) secondary);
        } catch (IOException e) {
            throw new v_2(e, 13);
        }
    }

    @Override
    public final void outerHtmlTail(MarkupNode node, int i) {
        if (!node.nodeName().equals("#text")) {
            try {
                node.appendTail((Appendable) payload, i, (RenderSettings) secondary);
            } catch (IOException e) {
                throw new v_2(e, 13);
            }
        }
    }

    @Override
    public final void updateSubchannelState(StateInfo stateInfo) {
        SubchannelBalancer balancerState = (SubchannelBalancer) secondary;
        SubConnection subConnection = (SubConnection) payload;
        HashMap map = balancerState.subchannels;
        SwipeListener addressGroup = subConnection.getAddressGroup();
        // The update is applied only while the balancer's map, looked up with the group's
        // addresses and ChannelAttributes.DEFAULT, still points at this exact subconnection; an
        // update for a replaced or removed subconnection is ignored.
        if (map.get(new SwipeListener(addressGroup.addresses, ChannelAttributes.DEFAULT)) == subConnection) {
            // Refresh and reconnect run before the sticky check below, so they happen even when
            // the new state is not stored.
            if (stateInfo.state == ChannelState.TRANSIENT_FAILURE || stateInfo.state == ChannelState.IDLE) {
                balancerState.helper.refresh();
            }
            if (stateInfo.state == ChannelState.IDLE) {
                subConnection.reconnect();
            }
            StateHolder holder = SubchannelBalancer.getStateHolder(subConnection);
            // A stored TRANSIENT_FAILURE is kept when the new state is CONNECTING or IDLE. For
            // example, a failure followed by IDLE triggers refresh and reconnect but leaves the
            // stored state as the failure and skips updateState.
            if (((StateInfo) holder.value).state.equals(ChannelState.TRANSIENT_FAILURE)) {
                ChannelState newState = stateInfo.state;
                if (newState.equals(ChannelState.CONNECTING) || newState.equals(ChannelState.IDLE)) {
                    return;
                }
            }
            holder.value = stateInfo;
            balancerState.updateState();
        }
    }

    public final void cancelTask() {
        // Every kind except 10 expects a PendingTask and a ScheduledFuture. The task is flagged
        // cancelled and the future is cancelled with false, so a running task is not interrupted.
        if (this.kind != 10) {
            ((PendingTask) payload).cancelled = true;
            ((ScheduledFuture) secondary).cancel(false);
            return;
        }
        // For kind 10, payload is an e1_2 job that may be null; after b(null) is called on it,
        // secondary is set to the same job.
        e1_2 job = (e1_2) payload;
        if (job != null) {
            job.b(null);
        }
        secondary = (e1_2) payload;
    }

    @Override
    public final void onFailure(Exception exc) {
        CrashLogger crashLogger = CrashLogger.getInstance();
        int tag = j2_2.d;
        crashLogger.log("kotlinx.coroutines.j2: 1 Picasso Local Exception : " + exc.getLocalizedMessage());
        // A marker exception is attached as suppressed, so the recorded crash carries the same
        // label as the log line.
        exc.addSuppressed(new Exception("1 Picasso Local Exception : "));
        CrashLogger.getInstance().recordException(exc);
        // payload must be a Boolean; when it is true, secondary must be a Trace, which gets the
        // error attribute and is stopped.
        if (((Boolean) payload).booleanValue()) {
            ((Trace) secondary).putAttribute("error", "true");
            ((Trace) secondary).stop();
        }
    }

    // Counter-based hash KDF that yields a 256-bit AES key.
    public final SecretKeySpec deriveAesKey(
            SecretKeySpec sharedSecret128,
            byte[] isdfId,
            byte[] destinationInfo,
            byte[] sourceInfo,
            byte[] campaignData,
            byte[] notificationData)
            throws CryptoException {

        // The five inputs are combined by j2_2.w into one context value; a null result means no
        // context bytes are hashed.
        byte[] contextInfo = j2_2.w(new byte[][] {
                isdfId,
                destinationInfo,
                sourceInfo,
                campaignData,
                notificationData
        });

        ByteArrayOutputStream outputBytes = new ByteArrayOutputStream();
        // secondary is an InstallationStore whose delegate is either a Provider or null; null
        // selects the default provider lookup for the digest named in payload.
        Provider derivationProvider = (Provider) ((InstallationStore) secondary).delegate;
        MessageDigest hasher;

        try {
            if (derivationProvider == null) {
                hasher = MessageDigest.getInstance((String) payload);
            } else {
                hasher = MessageDigest.getInstance((String) payload, derivationProvider);
            }
        } catch (NoSuchAlgorithmException noAlgoException) {
            throw new CryptoException("Couldn't get message digest for KDF: " + noAlgoException.getMessage(), noAlgoException);
        }

        // The bit length is computed as a long and cast back, so an int overflow throws
        // OverflowException instead of wrapping.
        long hashLenInBitsLong = hasher.getDigestLength() * 8L;
        int hashLenInBits = (int) hashLenInBitsLong;
        if (hashLenInBits != hashLenInBitsLong) {
            throw new OverflowException();
        }
        // Ceiling of 256 divided by the digest size: SHA-256 needs (256 + 255) / 256 = 1 round,
        // while a 160-bit digest needs (256 + 159) / 160 = 2 rounds, giving 40 bytes.
        int kdfIterationCount = (256 + hashLenInBits - 1) / hashLenInBits;

        for (int i = 1; i <= kdfIterationCount; i++) {
            // Each round hashes the counter from e0_2.u0, the shared secret and the context;
            // digest() then resets the hasher for the next round.
            hasher.update(e0_2.u0(i));
            hasher.update(sharedSecret128.getEncoded());
            if (contextInfo != null) {
                hasher.update(contextInfo);
            }
            try {
                outputBytes.write(hasher.digest());
            } catch (IOException e) {
                throw new CryptoException("Couldn't write derived key: " + e.getMessage(), e);
            }
        }

        byte[] derivedKeyBytes = outputBytes.toByteArray();

        // Output of exactly 32 bytes is used as the key directly; any other length first goes
        // through j2_2.k0 with 0 and 32.
        if (derivedKeyBytes.length == 32) {
            return new SecretKeySpec(derivedKeyBytes, "AES");
        } else {
            return new SecretKeySpec(j2_2.k0(0, derivedKeyBytes, 32), "AES");
        }
    }

    @Override
    public final void onSuccess() {
        // Same contract as onFailure: a true Boolean payload means secondary is a Trace, which
        // here is tagged success and stopped.
        if (((Boolean) payload).booleanValue()) {
            ((Trace) secondary).putAttribute("success", "true");
            ((Trace) secondary).stop();
        }
    }

    public final void releaseAndClose() {
        // The lock is released before its channel is closed, and an IOException from either is
        // ignored.
        try {
            ((FileLock) secondary).release();
            ((FileChannel) payload).close();
        } catch (IOException e) {
        }
    }

    public final void removeKey(CacheKey key) {
        // The mapped value is read before removal, so the reverse entry in payload can be removed
        // too; an absent key removes any null-keyed entry from payload.
        Object obj = ((Map) secondary).get(key);
        ((Map) secondary).remove(key);
        ((Map) payload).remove(obj);
    }

    @Override
    public final String toString() {
        // Kind 12 prints its String payload and kind 14 prints the request URL as
        // Request{url=...}; other kinds use Object's default.
        switch (this.kind) {
            case 12:
                return (String) payload;
            case 14:
                return "Request{url=" + ((RequestUrl) payload) + '}';
            default:
                return super.toString();
        }
    }

    public TaggedHandler(StringBuilder builder, RenderSettings settings) {
        kind = 16;
        payload = builder;
        secondary = settings;
        settings.prepare();
    }


    public TaggedHandler(int kind, Object payload, Object secondary) {
        this.kind = kind;
        this.payload = payload;
        this.secondary = secondary;
    }

    public TaggedHandler(RequestBuilder requestBuilder, int i) {
        this(requestBuilder);
        this.kind = 14;
    }

    public TaggedHandler(PendingTask task, ScheduledFuture<?> scheduledFuture, int i) {
        this(task, scheduledFuture);
        this.kind = 13;
    }


    public TaggedHandler(RequestBuilder requestBuilder) {
        kind = 14;
        payload = (RequestUrl) requestBuilder.url;
        RequestContent content = (RequestContent) requestBuilder.body;
        secondary = new TaggedHolder(content, 0);
    }

    public TaggedHandler(SubchannelBalancer balancerState, SubConnection subConnection) {
        kind = 15;
        secondary = balancerState;
        payload = subConnection;
    }
    public static TaggedHandler acquireLock(Context context) {
        FileChannel fileChannel;
        FileLock fileLock = null;
        try {
            // The lock file in the app files directory is opened or created in read-write mode; if
            // it cannot be opened, the method returns null.
            fileChannel = new RandomAccessFile(new File(context.getFilesDir(), "generatefid.lock"), "rw").getChannel();
        } catch (IOException | Error | OverlappingFileLockException e) {
            fileChannel = null;
        }
        if (fileChannel != null) {
            try {
                // lock() blocks until the whole file is locked. The returned kind 1 handler holds
                // the channel as payload and the lock as secondary, the layout releaseAndClose
                // expects.
                fileLock = fileChannel.lock();
                TaggedHandler handler = new TaggedHandler(1, fileChannel, fileLock);
                return handler;
            } catch (IOException | Error | OverlappingFileLockException e) {
            }
        }
        // After a failure at any step, whatever was obtained is released and closed before null is
        // returned; a lock already held on the file within this JVM also counts as a failure.
        if (fileLock != null) {
            try {
                fileLock.release();
            } catch (IOException e) {
            }
        }
        if (fileChannel != null) {
            try {
                fileChannel.close();
            } catch (IOException e) {
            }
        }
        return null;
    }
}
