/*
 * Bundles many unrelated runnables into one class, where the type set by the constructor decides
 * what run does. The jobs include queueing or starting upload work, installing an event
 * interceptor, refreshing an auth token, and running tasks or events. Others append a version line
 * to a web view, rethrow errors, raise a backoff value, run outlier detection over address
 * trackers, and forward messages or coroutine work. payload and extra are cast differently in each
 * case, so a constructor must pair each type with the objects that case expects.
 */
package app.measurement;

import android.os.Message;
import android.webkit.WebView;

import app.callbacks2.BaseLocationActivity;
import app.callbacks2.FragmentAuthListener;
import app.dispatch2.EventInterceptorAdapter;
import app.dispatch2.FailureEjectionConfig;
import app.wrapper.DispatchAdapter;

import com.google.android.gms.measurement.internal.AppMeasurementDynamiteService;
import com.google.android.gms.tasks.Task;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseUser;
import com.renlario.renlario.activities.LegalInformationActivity;

import auth.AuthUtils;
import backoff.BackoffCounter;
import backoff.BackoffState;
import collect.ArrayBackedList;
import collect.IndexedIterator;
import collect.ReadOnlyList;
import collect.ReadOnlyListIterator;
import common.Utils;
import dispatch.MainDispatcher;
import ejection.SuccessRateConfig;
import events.PendingEvent;
import items.TaskItem;
import messaging.MessageItem;
import messaging.MessageMapper;
import messaging.MessageSink;
import outlier.AddressTracker;
import outlier.DetectionConfig;
import outlier.EjectionAlgorithm;
import outlier.OutlierDetector;
import outlier.OutlierEjector;
import outlier.TrackerMap;
import preconditions.Validator;
import stats.CallCounter;
import tasks.TaskRunner;
import text.StringFormat;
import time.TimeSource;
import token.TokenRefresher;
import util.ScreenUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Iterator;
import java.util.Random;
import java.util.concurrent.atomic.AtomicLong;
import java.util.logging.Level;

public final class DelayedWebLoader implements Runnable {
    public final int type;
    public final Object payload;
    public final Object extra;

    public DelayedWebLoader(int i, Object obj, Object obj2) {
        this.type = i;
        this.payload = obj;
        this.extra = obj2;
    }

    @Override
    public final void run() {
        // The type picks which of the bundled tasks runs.
        switch (this.type) {
            // Adds the runnable to the manager's pending list, creating the list on first use,
            // then asks the manager to run its pending tasks. The manager must be initialized and
            // this must run on the worker thread.
            case 0:
                UploadManager manager = (UploadManager) this.payload;
                manager.checkInitialized();
                Runnable runnable = (Runnable) this.extra;
                manager.getScheduler().checkOnWorkerThread();
                if (manager.pendingTasks == null) {
                    manager.pendingTasks = new ArrayList();
                }
                manager.pendingTasks.add(runnable);
                manager.runPendingTasks();
                return;
            // Builds the upload components in a fixed order on the worker thread, storing each one
            // in the manager right after its initialize call. The remote config must already be
            // set: it is copied into the config holder, and a null fails the check.
            case 1:
                UploadManager starting = (UploadManager) this.payload;
                starting.getScheduler().checkOnWorkerThread();
                starting.connector = new UploadConnector(starting);
                UploadDatabase database = new UploadDatabase(starting);
                database.initialize();
                starting.database = database;
                ConfigHolder configHolder = starting.getConfigHolder();
                RemoteConfig remoteConfig = starting.remoteConfig;
                Validator.checkNotNull(remoteConfig);
                configHolder.remoteConfig = remoteConfig;
                UploadState uploadState = new UploadState(starting);
                uploadState.initialize();
                starting.state = uploadState;
                EventAggregator aggregator = new EventAggregator(starting);
                aggregator.initialize();
                starting.eventAggregator = aggregator;
                UploadQueue queue = new UploadQueue(starting, 1);
                queue.initialize();
                starting.uploadQueue = queue;
                UploadScheduler scheduler = new UploadScheduler(starting);
                scheduler.initialize();
                starting.uploadScheduler = scheduler;
                starting.connectionMonitor = new ConnectionMonitor(starting);
                // A mismatch between the initialized and expected component counts is only logged.
                // Startup goes on and the manager is marked initialized anyway.
                if (starting.initializedComponents != starting.expectedComponents) {
                    starting.getLog().error.logWithValues(starting.initializedComponents, "Not all upload components initialized", starting.expectedComponents);
                }
                starting.initialized = true;
                starting.getScheduler().checkOnWorkerThread();
                UploadDatabase startedDatabase = starting.database;
                UploadManager.requireInitialized(startedDatabase);
                startedDatabase.onStartup();
                // A stored first-open time of zero means none was recorded yet, so the current
                // time is saved once. Later starts keep that first value.
                if (starting.state.firstOpenTime.read() == 0) {
                    UploadState state = starting.state;
                    state.firstOpenTime.write(System.currentTimeMillis());
                }
                starting.startUploads();
                return;
            // Sets the frontend's event interceptor on its worker thread. Replacing an existing,
            // different interceptor fails the state check, while setting the same one again, or
            // null, passes.
            case 2:
                MeasurementFrontend frontend = ((AppMeasurementDynamiteService) this.extra).a.frontend;
                MeasurementApp.checkComponent(frontend);
                EventInterceptorAdapter interceptor = (EventInterceptorAdapter) this.payload;
                frontend.checkOnWorkerThread();
                frontend.checkInitialized();
                if (interceptor != null && interceptor != frontend.eventInterceptor) {
                    Validator.checkState("EventInterceptor already set.", frontend.eventInterceptor == null);
                }
                frontend.eventInterceptor = interceptor;
                return;
            case 3:
                // Gets the auth instance for the app name given to the constructor. Only when its
                // user field is non-null does it start the returned task, log that refreshing
                // started and attach a failure listener. Otherwise it does nothing.
                FirebaseAuth firebaseAuthInstance = FirebaseAuth.getInstance(AuthUtils.getInstance((String) this.payload));
                FirebaseUser firebaseUser = firebaseAuthInstance.f;
                if (firebaseUser != null) {
                    Task refreshTask = firebaseAuthInstance.h(firebaseUser);
                    TokenRefresher.logger.log("Token refreshing started");
                    refreshTask.addOnFailureListener(new DispatchAdapter(this, 27));
                    return;
                }
                return;
            case 5:
                FirebaseAuth firebaseAuth = (FirebaseAuth) this.payload;
                Iterator it = firebaseAuth.c.iterator();
                if (it.hasNext()) {
                    StringFormat.format(it.next());
                    throw null;
                }
                Iterator it2 = firebaseAuth.b.iterator();
                if (it2.hasNext()) {
                    StringFormat.format(it2.next());
                    throw null;
                }
                return;
            case 6:
                TaskRunner.runTask((TaskRunner) this.extra, (TaskItem) this.payload);
                return;
            case 7:
                Utils.handleEvent((PendingEvent) this.payload);
                return;
            case 8:
                ((WebView) this.payload).loadUrl("javascript:appendText('<b>Pelmora Version: " + BaseLocationActivity.getVersionCode(((LegalInformationActivity) this.extra).getApplicationContext()) + "</b>');");
                return;
            case 9:
                // Cases 9 to 12 only throw. They wrap the stored exception or report a message
                // code that had no handler, so posting any of them ends in an error on the running
                // thread.
                throw new RuntimeException("Transformation rounded crashed with exception.", (RuntimeException) this.extra);
            case 10:
                throw new AssertionError("Unknown handler message received: " + ((Message) this.payload).what);
            case 11:
                throw new RuntimeException((Exception) this.payload);
            case 12:
                throw new AssertionError("Unhandled stats message." + ((Message) this.payload).what);
            case 13:
                // Tries to double the counter from the value seen when the state was saved. The
                // compare-and-set succeeds only if no other thread changed it meanwhile. For a
                // saved 500, the counter becomes 1000 and is logged, or nothing happens if it is
                // no longer 500. Math.max keeps the old value if doubling overflows to a smaller
                // number.
                BackoffState backoffState = (BackoffState) this.payload;
                long savedValue = backoffState.savedValue;
                long increased = Math.max(2 * savedValue, savedValue);
                BackoffCounter counter = backoffState.owner;
                if (counter.value.compareAndSet(savedValue, increased)) {
                    BackoffCounter.logger.log(Level.WARNING, "Increased {0} to {1}", new Object[]{counter.name, Long.valueOf(increased)});
                    return;
                }
                return;
            case 14: {
                // Runs one detection pass. It swaps each tracker's counters, builds the list of
                // enabled algorithms, lets each algorithm eject outliers, then lowers multipliers
                // and lifts expired ejections.
                OutlierDetector detector = (OutlierDetector) this.extra;
                // One time stamp is taken up front and used for every ejection and expiry check in
                // this pass.
                detector.detectionTime = ((TimeSource) detector.timeSource).read();
                for (AddressTracker tracker : (Collection<AddressTracker>) ((OutlierDetector) this.extra).trackers.map.values()) {
                    // The old inactive counter is cleared and becomes the active one. New calls
                    // then count from zero, while the interval just finished is read from the
                    // inactive side below.
                    tracker.inactiveCounter.reset();
                    CallCounter previous = tracker.activeCounter;
                    tracker.activeCounter = tracker.inactiveCounter;
                    tracker.inactiveCounter = previous;
                }
                DetectionConfig detectionConfig = (DetectionConfig) this.payload;
                IndexedIterator emptyIterator = ReadOnlyList.emptyIterator;
                ScreenUtils.checkNonNegative(4, "initialCapacity");
                // Success-rate runs before failure-percentage when both are configured. With at
                // most two entries, the capacity of four never has to grow.
                Object[] algorithms = new Object[4];
                int count;
                if (detectionConfig.successRateEjection != null) {
                    algorithms[0] = new EjectionAlgorithm(detectionConfig, 1);
                    count = 1;
                } else {
                    count = 0;
                }
                if (detectionConfig.failurePercentageEjection != null) {
                    EjectionAlgorithm failureAlgorithm = new EjectionAlgorithm(detectionConfig, 0);
                    int newCount = count + 1;
                    if (4 < newCount) {
                        algorithms = Arrays.copyOf(algorithms, Utils.expandedCapacity(4, newCount));
                    }
                    algorithms[count] = failureAlgorithm;
                    count = newCount;
                }
                // With no enabled algorithm the list is empty and the loop below does nothing.
                ReadOnlyListIterator algorithmIterator = (count == 0 ? ArrayBackedList.EMPTY : new ArrayBackedList(algorithms, count)).listIterator(0);
                while (algorithmIterator.hasNext()) {
                    OutlierEjector ejector = (OutlierEjector) algorithmIterator.next();
                    OutlierDetector owner = (OutlierDetector) this.extra;
                    TrackerMap trackers = owner.trackers;
                    long now = owner.detectionTime;
                    EjectionAlgorithm algorithm = (EjectionAlgorithm) ejector;
                    int kind = algorithm.kind;
                    DetectionConfig algorithmConfig = algorithm.config;
                    switch (kind) {
                        // Nothing happens unless there are at least minimumHosts candidates with
                        // the request volume. A candidate is ejected when its failure ratio
                        // exceeds threshold/100 and a random draw under enforcementPercentage
                        // passes. For example, threshold 85 with 90 failures in 100 calls gives
                        // 0.9 > 0.85. Checking stops once the ejected share reaches
                        // maxEjectionPercent.
                        case 0: {
                            ArrayList candidates = OutlierDetector.trackersWithVolume(trackers, (Integer) algorithmConfig.failurePercentageEjection.requestVolume);
                            int size = candidates.size();
                            FailureEjectionConfig failureConfig = algorithmConfig.failurePercentageEjection;
                            if (size >= ((Integer) failureConfig.minimumHosts).intValue() && candidates.size() != 0) {
                                for (AddressTracker candidate : (ArrayList<AddressTracker>) candidates) {
                                    if (trackers.ejectionPercentage() >= algorithmConfig.maxEjectionPercent.intValue()) {
                                        break;
                                    }
                                    if (candidate.inactiveVolume() < ((Integer) failureConfig.requestVolume).intValue()) {
                                        continue;
                                    }
                                    double threshold = ((Integer) failureConfig.threshold).intValue() / 100.0;
                                    if ((double) ((AtomicLong) candidate.inactiveCounter.failureCount).get() / candidate.inactiveVolume() > threshold
                                            && new Random().nextInt(100) < ((Integer) failureConfig.enforcementPercentage).intValue()) {
                                        candidate.eject(now);
                                    }
                                }
                            }
                            continue;
                        }
                        // With enough candidates, this takes the mean and population standard
                        // deviation of their success ratios. It ejects those below mean minus
                        // deviation times stdevFactor/1000, subject to the random draw and the
                        // ejection cap. For example, ratios 1.0, 1.0 and 0.7 give mean 0.9 and
                        // deviation about 0.141. With stdevFactor 1900 the cutoff is about 0.631,
                        // so none is ejected.
                        default: {
                            ArrayList candidates = OutlierDetector.trackersWithVolume(trackers, algorithmConfig.successRateEjection.requestVolume);
                            int size = candidates.size();
                            SuccessRateConfig successConfig = algorithmConfig.successRateEjection;
                            if (size >= successConfig.minimumHosts.intValue() && candidates.size() != 0) {
                                ArrayList rates = new ArrayList<>();
                                for (AddressTracker candidate : (ArrayList<AddressTracker>) candidates) {
                                    rates.add(Double.valueOf((double) ((AtomicLong) candidate.inactiveCounter.successCount).get() / candidate.inactiveVolume()));
                                }
                                double sum = 0.0;
                                for (Double rate : (ArrayList<Double>) rates) {
                                    sum += rate;
                                }
                                double mean = sum / rates.size();
                                double squaredDeviations = 0.0;
                                for (Double rate : (ArrayList<Double>) rates) {
                                    double deviation = rate - mean;
                                    squaredDeviations += deviation * deviation;
                                }
                                double cutoff = mean - Math.sqrt(squaredDeviations / rates.size()) * (successConfig.stdevFactor.intValue() / 1000.0F);
                                for (AddressTracker candidate : (ArrayList<AddressTracker>) candidates) {
                                    if (trackers.ejectionPercentage() >= algorithmConfig.maxEjectionPercent.intValue()) {
                                        break;
                                    }
                                    if ((double) ((AtomicLong) candidate.inactiveCounter.successCount).get() / candidate.inactiveVolume() < cutoff
                                            && new Random().nextInt(100) < successConfig.enforcementPercentage.intValue()) {
                                        candidate.eject(now);
                                    }
                                }
                            }
                            continue;
                        }
                    }
                }
                OutlierDetector lastDetector = (OutlierDetector) this.extra;
                TrackerMap allTrackers = lastDetector.trackers;
                Long detectionTime = lastDetector.detectionTime;
                // A tracker that is not ejected has its multiplier lowered by one, and zero stays
                // zero. An ejected tracker is released once the current time passes its ejection
                // time plus base time times multiplier, capped at the larger of base and max time.
                // For example, base 30000 with multiplier 3 and max 300000 releases it after 90000
                // ms.
                for (AddressTracker tracker : (Collection<AddressTracker>) allTrackers.map.values()) {
                    if (!tracker.isEjected()) {
                        int multiplier = tracker.ejectionMultiplier;
                        if (multiplier == 0) {
                            multiplier = 0;
                        } else {
                            multiplier--;
                        }
                        tracker.ejectionMultiplier = multiplier;
                    }
                    if (tracker.isEjected()) {
                        long currentTime = detectionTime;
                        long maxTime = Math.max(tracker.config.baseEjectionTime.longValue(), tracker.config.maxEjectionTime.longValue());
                        long ejectedAt = tracker.ejectionTime;
                        if (currentTime > Math.min(tracker.config.baseEjectionTime.longValue() * tracker.ejectionMultiplier, maxTime) + ejectedAt) {
                            tracker.unEject();
                        }
                    }
                }
                return;
            }
            case 15:
                ((MessageMapper) ((MessageSink) this.extra)).handle((MessageItem) this.payload);
                return;
            case 16:
                throw null;
            case 17:
                ((kotlinx.coroutines.m_2) ((kotlinx.coroutines.l_2) this.extra)).x((kotlinx.coroutines.z_2) this.payload);
                return;
            default:
                ((kotlinx.coroutines.m_2) ((kotlinx.coroutines.l_2) this.payload)).x((MainDispatcher) this.extra);
                return;
        }
    }

    /**
     * Stores its first argument in extra and its second in payload, the reverse of the constructor
     * above.
     */
    public DelayedWebLoader(Object obj, Object obj2, int i) {
        this.type = i;
        this.extra = obj;
        this.payload = obj2;
    }

    /**
     * Fixes type 0, for queueing a runnable on an upload manager.
     */
    public DelayedWebLoader(UploadManager uploadManager, Runnable runnable) {
        this.type = 0;
        this.payload = uploadManager;
        this.extra = runnable;
    }

    /**
     * Fixes type 3 and keeps the refresher in extra. The app name must be non-empty.
     */
    public DelayedWebLoader(TokenRefresher tokenRefresher, String appName) {
        this.type = 3;
        this.extra = tokenRefresher;
        Validator.checkNotEmpty(appName);
        this.payload = appName;
    }
}
