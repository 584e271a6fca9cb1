/*
 * Sets up one reporting session for a media job from a SessionConfig. The constructor builds the
 * workers and executors, then fills ReportParams extras with flags about the edit settings, free
 * and total data-partition storage and a summary of cached items. It optionally creates a stats
 * recorder and resets the shared cache. handleFailure and notifyWaiter form the error path: log if
 * the session has not completed, tell both listeners, drop any pending update, then wake the
 * thread blocked on the Waiter.
 */
package app.media;

import android.content.Context;
import android.os.Environment;
import android.os.StatFs;

import java.io.File;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.ThreadPoolExecutor;

import org.json.JSONException;
import org.json.JSONObject;

public final class ReportSession {
    /**
     * Sliced by decode into separate messages and map keys, each with its own range and key.
     */
    private static short[] ENCODED = {352, 343, 323, 327, 347, 320, 343, 342, 274, 324, 339, 350, 327, 343, 274, 325, 339,
            321, 274, 348, 327, 350, 350, 284, 8246, 8240, 8227, 8236, 8241, 8225, 8237, 8230, 8231, 8240, 8253, 8243,
            8247, 8231, 8247, 8231, 10074, 10079, 10051, 10048, 10062, 10059, 10058, 10077, 10064, 10057, 10051, 10048,
            10072, 8335, 8336, 8349, 8348, 8342, 6098, 6106, 6107, 6102, 6110, 6112, 6091, 6086, 6095, 6106, 1904, 1898,
            1862, 1903, 1904, 1917, 1916, 1910, 1862, 1902, 1904, 1901, 1905, 1862, 1916, 1919, 1919, 1916, 1914, 1901,
            1898, 3992, 3975, 3978, 3979, 3969, 4017, 3981, 3996, 3969, 3998, 4017, 3996, 3979, 3981, 3994, 3983, 3968,
            3977, 3970, 3979, 7480, 7458, 7438, 7484, 7480, 7459, 7459, 7486, 7459, 7438, 7484, 7486, 7477, 7476, 7438,
            7458, 7457, 7476, 7474, 7480, 7479, 7480, 7476, 7477, 817, 814, 803, 802, 808, 792, 808, 818, 819, 823, 818,
            819, 792, 821, 808, 819, 806, 819, 814, 808, 809, 792, 806, 809, 800, 811, 802, 6941, 6914, 6927, 6926,
            6916, 5700, 5718, 5718, 5696, 5713, 5754, 5713, 5724, 5717, 5696, 9313, 9342, 9331, 9330, 9336, 9288, 9315,
            9317, 9342, 9338, 9288, 9316, 9315, 9334, 9317, 9315, 9288, 9315, 9342, 9338, 9330, 9288, 9338, 9316, 8739,
            8764, 8753, 8752, 8762, 8714, 8737, 8743, 8764, 8760, 8714, 8752, 8763, 8753, 8714, 8737, 8764, 8760, 8752,
            8714, 8760, 8742, 2446, 2452, 2488, 2449, 2446, 2435, 2434, 2440, 2488, 2451, 2453, 2446, 2442, 6528, 6554,
            6582, 6559, 6528, 6541, 6540, 6534, 6582, 6532, 6556, 6557, 6540, 6541, 6724, 6722, 6736, 6739, 6749, 6740,
            6766, 6722, 6721, 6736, 6738, 6740, 6766, 6744, 6751, 6766, 6741, 6740, 6727, 6744, 6738, 6740, 2807, 2796,
            2807, 2786, 2799, 2780, 2800, 2803, 2786, 2784, 2790, 2780, 2794, 2797, 2780, 2791, 2790, 2805, 2794, 2784,
            2790, 8913, 8905, 8910, 8917, 8910, 8958, 8917, 8910, 8958, 8919, 8904, 8901, 8900, 8910, 8958, 8898, 8910,
            8916, 8911, 8917, 1466, 1445, 1448, 1449, 1443, 1427, 1455, 1440, 1445, 1468, 1427, 1455, 1443, 1465, 1442,
            1464, 752, 740, 757, 760, 766, 718, 754, 765, 760, 737, 718, 754, 766, 740, 767, 741, 3041, 3056, 3047,
            3043, 3062, 3051, 3053, 3052, 3037, 3044, 3047, 3043, 3062, 3063, 3056, 3047, 3037, 3058, 3043, 3056, 3043,
            3055, 3057, -3434, -3426, -3425, -3438, -3430, -3420, -3442, -3445, -3433, -3436, -3430, -3425, -3420,
            -3448, -3441, -3430, -3447, -3441, -7628, -7620, -7619, -7632, -7624, -7674, -7636, -7639, -7627, -7626,
            -7624, -7619, -7674, -7617, -7624, -7632, -7627, -7636, -7637, -7620};
    public int status;
    public SessionOptions options;
    public CacheStore lastCacheStore;
    public SessionHandler handler;
    public OutputTarget outputTarget;
    public Waiter waiter;
    public File outputFile;
    /**
     * Read by handleFailure under the session lock; failure logging is skipped once this is true.
     */
    public boolean completed;
    public final String sessionId;
    public final Context context;
    public final SessionConfig config;
    public Integer state;
    public final SessionContext sessionContext;
    public final EventSink eventSink;
    public final ProgressForwarder forwarder;
    public final UpdateWorker updateWorker;
    public MediaSource source;
    public CacheStore cacheStore;
    public final ProgressMonitor progressMonitor;
    public final ExecutorService updateExecutor;
    public final FailureListener failureListener;
    public final TimeSource timeSource;
    public final ReportParams reportParams;
    public final ResultCallback resultCallback;
    public final List components;
    public StatsRecorder statsRecorder;
    public final ContextHelper contextHelper;

    // Rebuilds a masked string from the table above.
    private static String decode(int start, int end, int key) {
        char[] chars = new char[end - start];
        for (int i = 0; i < end - start; i++) {
            chars[i] = (char) (ENCODED[start + i] ^ key);
        }
        return new String(chars);
    }

    /**
     * Fails before any field that depends on the source is assigned if config.source is null; the
     * forwarder and update worker are already built at that point, each holding this partly
     * constructed session.
     */
    public ReportSession(Context context, TimeSource timeSource, SessionConfig config, FailureListener failureListener, String sessionId) {
        this.sessionId = sessionId;
        this.context = context;
        this.config = config;
        // Kept in a local because the orientation check below compares against this same default
        // value.
        Integer initialState = SharedConstants.DEFAULT;
        this.state = initialState;
        this.sessionContext = config.sessionContext;
        this.eventSink = config.eventSink;
        this.forwarder = new ProgressForwarder(this, failureListener);
        this.updateWorker = new UpdateWorker(this);
        MediaSource configSource = config.source;
        String missingSourceMessage = decode(0, 24, 306);
        if (configSource == null) {
            throw SharedHelpers.stateError(missingSourceMessage);
        }
        this.source = configSource;
        CacheHolder cacheHolder = config.cacheHolder;
        // A missing cache holder leaves cacheStore null, which also skips the cache summary
        // further down.
        this.cacheStore = cacheHolder != null ? cacheHolder.store : null;
        WorkerFactory workerFactory = new WorkerFactory();
        // The numeric argument is 2 here and 1 for the update executor below, which runs the
        // single updateWorker.
        ThreadPoolExecutor watcherExecutor = TranscoderEngine.newExecutor(decode(24, 40, 8290), workerFactory, 2, false);
        ProgressSource progressSource = config.progressSource;
        this.progressMonitor = new ProgressMonitor(progressSource, watcherExecutor);
        this.updateExecutor = TranscoderEngine.newExecutor(decode(40, 53, 9999), this.updateWorker, 1, false);
        this.failureListener = failureListener;
        // The given time source is wrapped, and the wrapper is what the stats recorder and failure
        // loggers receive.
        this.timeSource = new ForwardingTimeSource(timeSource);
        ReportParams params = new ReportParams(this.cacheStore, sessionId, config.tag, config.extraParams);
        // Extras collected below travel with these params through toMap to the stats recorder and
        // failure logger.
        params.enabled = true;
        Map extras = params.extras;
        String sourceValue = decode(53, 58, 8441);
        extras.put(decode(58, 68, 6079), sourceValue);
        EditSettings settings = config.editSettings;
        // Without edit settings, none of the four edit-related extras are written.
        if (settings != null) {
            List attachments = settings.attachments;
            // A null attachment list and an empty one both give "false".
            boolean hasAttachments = attachments != null && !attachments.isEmpty();
            extras.put(decode(68, 89, 1817), String.valueOf(hasAttachments));
            extras.put(decode(89, 109, 4078), String.valueOf(settings.enhanced));
            Integer orientation = settings.orientation;
            // An orientation equal to the default counts as unchanged, so only a non-null,
            // non-default value reports "true".
            boolean orientationChanged = orientation != null && !orientation.equals(initialState);
            extras.put(decode(109, 133, 7505), String.valueOf(orientationChanged));
            extras.put(decode(133, 160, 839), String.valueOf(settings.transformed));
        }
        String defaultValue = decode(160, 165, 6987);
        extras.put(decode(165, 175, 5669), defaultValue);
        long primaryValue = config.primaryValue;
        long secondaryValue = config.secondaryValue;
        params.primaryValue = primaryValue;
        params.secondaryValue = secondaryValue;
        ArrayUtil.putLong(decode(175, 199, 9239), extras, primaryValue);
        ArrayUtil.putLong(decode(199, 221, 8789), extras, secondaryValue);
        // True when either value is positive; zero or negative values on both sides give "false".
        extras.put(decode(221, 234, 2535), String.valueOf(primaryValue > 0L || secondaryValue > 0L));
        extras.put(decode(234, 248, 6633), String.valueOf(config.immediate));
        // Stays -1 if StatFs throws, so the extra reports -1 rather than failing construction.
        long availableBytes = -1L;
        try {
            String path = Environment.getDataDirectory().getPath();
            StatFs statFs = new StatFs(path);
            long blockSizeLong = statFs.getBlockSizeLong();
            // Free space is available blocks times block size, for example 1000 blocks of 4096
            // bytes gives 4096000.
            availableBytes = statFs.getAvailableBlocksLong() * blockSizeLong;
        } catch (Exception ignored) {
        }
        extras.put(decode(248, 270, 6705), String.valueOf(availableBytes));
        long totalBytes = -1L;
        try {
            String path = Environment.getDataDirectory().getPath();
            StatFs statFs = new StatFs(path);
            long blockSizeLong = statFs.getBlockSizeLong();
            // Capacity uses the total block count rather than the available count, with the same
            // -1 fallback.
            totalBytes = statFs.getBlockCountLong() * blockSizeLong;
        } catch (Exception ignored) {
        }
        extras.put(decode(270, 291, 2691), String.valueOf(totalBytes));
        CacheStore store = this.cacheStore;
        if (store != null) {
            JSONObject summary = JsonFactory.newJsonObject();
            HashMap primaryEntries = store.getEntries(Column.PRIMARY);
            if (primaryEntries != null) {
                Iterator entries = ValueUtil.valuesIterator(primaryEntries);
                // Every item in every primary entry counts toward totalCount, while enabledCount
                // counts only items whose isEnabled(false) returns true.
                int enabledCount = 0;
                int totalCount = 0;
                while (entries.hasNext()) {
                    Iterator items = CollectionUtil.iteratorOf(((CacheValue) entries.next()).items);
                    while (items.hasNext()) {
                        if (ItemIterators.nextItem(items).isEnabled(false)) {
                            enabledCount++;
                        }
                        totalCount++;
                    }
                }
                // An enabled count of zero is left out of the summary, whereas the total is
                // written even when it is zero.
                if (enabledCount > 0) {
                    try {
                        summary.put(decode(291, 311, 8865), enabledCount);
                    } catch (JSONException ignored) {
                    }
                }
                try {
                    summary.put(decode(311, 327, 1484), totalCount);
                } catch (JSONException ignored) {
                }
            }
            HashMap secondaryEntries = store.getEntries(Column.SECONDARY);
            if (secondaryEntries != null) {
                Iterator entries = ValueUtil.valuesIterator(secondaryEntries);
                // Secondary items are only counted; their state is not inspected.
                int itemCount = 0;
                while (entries.hasNext()) {
                    Iterator items = CollectionUtil.iteratorOf(((CacheValue) entries.next()).items);
                    while (items.hasNext()) {
                        items.next();
                        itemCount++;
                    }
                }
                try {
                    summary.put(decode(327, 343, 657), itemCount);
                } catch (JSONException ignored) {
                }
            }
            // If neither column had entries, the summary stays empty and no JSON extra is added.
            if (summary.length() > 0) {
                ArrayUtil.putJson(summary, decode(343, 366, 2946), extras);
            }
        }
        this.reportParams = params;
        this.resultCallback = config.resultCallback;
        this.components = SharedHelpers.newArrayList();
        // Stats recording is turned on by either of two account-level config flags.
        SessionContext currentContext = this.sessionContext;
        // Either of two config flags on an account session enables the recorder; any other context
        // type leaves statsRecorder null.
        if ((currentContext instanceof AccountSession
                && ConfigReader.isEnabled(ConfigKeys.MAIN, ((AccountSession) currentContext).account, 15926))
                || (this.sessionContext instanceof AccountSession
                && ConfigReader.isEnabled(ConfigKeys.MAIN, ((AccountSession) this.sessionContext).account, 15891))) {
            HashMap paramMap = this.reportParams.toMap();
            this.statsRecorder = new StatsRecorder(this.timeSource, paramMap);
        }
        this.contextHelper = new ContextHelper(this.context);
        // Each new session marks the process-wide shared cache active and empties it, discarding
        // entries left by earlier sessions.
        SharedCache sharedCache = SharedCache.INSTANCE;
        sharedCache.active = true;
        sharedCache.entries.clear();
    }

    /**
     * Precondition: the session's waiter must already be set, otherwise this throws. notifyAll
     * runs while holding the waiter's lock, and done and pending are updated before the lock is
     * released, so a woken thread sees the final state.
     */
    public static final void notifyWaiter(ReportSession session) {
        Waiter currentWaiter = session.waiter;
        if (currentWaiter == null) {
            throw Checksums.notInitialized();
        }
        Object lock = currentWaiter.lock;
        synchronized (lock) {
            lock.notifyAll();
            currentWaiter.done = true;
            currentWaiter.pending = null;
        }
    }

    /**
     * Holds the session monitor for the whole sequence, so completed cannot change partway
     * through. The first log entry is written with elapsed -1 and the second with the time since
     * startTime. Both listeners are then called, the pending update is cleared and the waiter is
     * woken; if no waiter is set, the final call throws after the callbacks have already run.
     */
    public static final void handleFailure(ReportSession session, Exception exception) {
        synchronized (session) {
            if (!session.completed) {
                HashMap paramMap = session.reportParams.toMap();
                FailureLogger logger = new FailureLogger(session.timeSource, paramMap);
                TimeSource loggerTime = logger.timeSource;
                logger.startTime = loggerTime.now();
                FailureLogger.log(logger, null, decode(366, 384, -3333), null, -1L);
                long elapsed = loggerTime.now() - logger.startTime;
                FailureLogger.log(logger, exception, decode(384, 404, -7591), null, elapsed);
            }
            session.failureListener.onError(exception);
            session.resultCallback.onFailure(exception);
            session.updateWorker.pending.set(null);
            notifyWaiter(session);
        }
    }
}
