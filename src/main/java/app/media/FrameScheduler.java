/*
 * Drives a frame-by-frame video export. Each dispatchFrame call takes the current position
 * nowMicros and renders the decoder tasks active there. It pushes the frame to every registered
 * sink encoder, then compares the planned frame time against wall time or an audio clock to hold,
 * drop or pace frames, and steps nowMicros forward by frameIntervalMicros, capped at the caller's
 * end. Decoder tasks are built per track and id in prefetchTasks, run on workerExecutor, and
 * recorded as futures and renderers in taskStore, which getTask blocks on and cancelStaleTasks
 * prunes. fanMap supplies each id's start and end times; resetClock restarts pacing from the
 * current position.
 */
package app.media;

import android.os.Trace;
import android.util.SparseArray;

import java.util.AbstractCollection;
import java.util.AbstractMap;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CancellationException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Future;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicLong;

public final class FrameScheduler {
    /**
     * Masked character table. decodeString slices it by start and end index and XORs each entry
     * with a per-call key to build log texts, trace section names, pool names and exception
     * messages, so every range passed below must stay inside its length.
     */
    private static short[] STRING_DATA = {3693, 3697, 3708, 3684, 3704, 3695, 3682, 3691, 3700, 3705, 3704, 3698, 3682, 3705,
            3704, 3696, 3688, 3685, 6112, 6140, 6129, 6121, 6133, 6114, 6127, 6112, 6114, 6133, 6140, 6143, 6129, 6132,
            6127, 6113, 6117, 6133, 6117, 6133, -4759, -4770, -4790, -4786, -4782, -4791, -4770, -4769, -4837, -4787,
            -4774, -4777, -4786, -4770, -4837, -4788, -4774, -4792, -4837, -4779, -4786, -4777, -4777, -4843, -4427,
            -4478, -4458, -4462, -4466, -4459, -4478, -4477, -4409, -4463, -4474, -4469, -4462, -4478, -4409, -4464,
            -4474, -4460, -4409, -4471, -4462, -4469, -4469, -4407, -8282, -8265, -8288, -8284, -8271, -8288, -8319,
            -8288, -8280, -8272, -8259, -8319, -8288, -8282, -8278, -8287, -8288, -8302, -8265, -8284, -8267, -8267,
            -8288, -8265, -8314, -8284, -8279, -8279, -8284, -8281, -8279, -8288, -9208, -9212, -9188, -9209, -9216,
            -9163, -9193, -9216, -9207, -9206, -9212, -9215, -9183, -9216, -9208, -9200, -9187, -9183, -9216, -9210,
            -9206, -9215, -9216, -9166, -9193, -9212, -9195, -9195, -9216, -9193, -9194, -9121, -9147, -9178, -9212,
            -9205, -9210, -9216, -9207, -9207, -9212, -9199, -9204, -9206, -9205, -9184, -9187, -9210, -9216, -9195,
            -9199, -9204, -9206, -9205, -7442, -7454, -7430, -7455, -7450, -7469, -7439, -7450, -7441, -7444, -7454,
            -7449, -7481, -7450, -7442, -7434, -7429, -7481, -7450, -7456, -7444, -7449, -7450, -7468, -7439, -7454,
            -7437, -7437, -7450, -7439, -7440, -7495, -7517, -7450, -7443, -7440, -7434, -7439, -7450, -7473, -7444,
            -7454, -7449, -7450, -7449, -7517, -7488, -7454, -7443, -7456, -7450, -7441, -7441, -7454, -7433, -7446,
            -7444, -7443, -7482, -7429, -7456, -7450, -7437, -7433, -7446, -7444, -7443, -7605, -7556, -7576, -7572,
            -7568, -7573, -7556, -7555, -7623, -7569, -7560, -7563, -7572, -7556, -7623, -7570, -7560, -7574, -7623,
            -7561, -7572, -7563, -7563, -7625, -5814, -5774, -5781, -5773, -5778, -5769, -5781, -5790, -5805, -5771,
            -5786, -5788, -5780, -5820, -5784, -5784, -5771, -5789, -5778, -5783, -5786, -5773, -5784, -5771, -5803,
            -5790, -5786, -5781, -5773, -5778, -5782, -5790, -5558, -5518, -5525, -5517, -5522, -5513, -5525, -5534,
            -5549, -5515, -5530, -5532, -5524, -5564, -5528, -5528, -5515, -5533, -5522, -5527, -5530, -5517, -5528,
            -5515, -5591, -5520, -5530, -5515, -5526, -5518, -5513, -5031, -5032, -5040, -5048, -5051, -4996, -5037,
            -5031, -4999, -5032, -5026, -5038, -5031, -5032, -5008, -5032, -5031, -5036, -5028, -4994, -5038, -5040,
            -5043, -5038, -5042, -5036, -5047, -5036, -5038, -5037, -5009, -5032, -5028, -5039, -5047, -5036, -5040,
            -5032, -5091, -5041, -5032, -5037, -5031, -5032, -5041, -4997, -5041, -5028, -5040, -5032, -5091, -5000,
            -5051, -5026, -5032, -5043, -5047, -5036, -5038, -5037, -5120, -5096, -5042, -1197, -1173, -1166, -1174,
            -1161, -1170, -1166, -1157, -1206, -1172, -1153, -1155, -1163, -1187, -1167, -1167, -1172, -1158, -1161,
            -1168, -1153, -1174, -1167, -1172, -1232, -1158, -1161, -1171, -1170, -1166, -1153, -1177, -1192, -1172,
            -1153, -1165, -1157, -1226, -1225, -4848, -4847, -4839, -4863, -4852, -4811, -4838, -4848, -4816, -4847,
            -4841, -4837, -4848, -4847, -4807, -4847, -4848, -4835, -4843, -4809, -4837, -4839, -4860, -4837, -4857,
            -4835, -4864, -4835, -4837, -4838, -4826, -4847, -4843, -4840, -4864, -4835, -4839, -4847, -4780, -4848,
            -4847, -4841, -4837, -4848, -4847, -4814, -4858, -4843, -4839, -4847, -4811, -4838, -4848, -4811, -4848,
            -4862, -4843, -4838, -4841, -4847, -4780, -4809, -4843, -4838, -4841, -4847, -4840, -4840, -4843, -4864,
            -4835, -4837, -4838, -4815, -4852, -4841, -4847, -4860, -4864, -4835, -4837, -4838, -3960, -3958, -3941,
            -3925, -3958, -3966, -3942, -3945, -3925, -3958, -3956, -3968, -3957, -3958, -3912, -3939, -3954, -3937,
            -3937, -3958, -3939, -3907, -3958, -3954, -3965, -3941, -3962, -3966, -3958, -3883, -3889, -3935, -3942,
            -3965, -3965, -3889, -3959, -3942, -3941, -3942, -3939, -3958, -3889, -3959, -3968, -3939, -3889, -3937,
            -3939, -3958, -3940, -3958, -3967, -3941, -3954, -3941, -3962, -3968, -3967, -3909, -3939, -3954, -3956,
            -3964, -3886, -3894, -3940, -5574, -5631, -5608, -5608, -5548, -5614, -5631, -5632, -5631, -5626, -5615,
            -5548, -5614, -5605, -5626, -5548, -5628, -5626, -5615, -5625, -5615, -5606, -5632, -5611, -5632, -5603,
            -5605, -5606, -5600, -5626, -5611, -5609, -5601, -5559, -2495, -2482, -2489, -2493, -2480, -2453, -2484,
            -2474, -2489, -2480, -2480, -2473, -2478, -2474, -2447, -2489, -2489, -2487, -5330, -5361, -5369, -5345,
            -5358, -5330, -5361, -5367, -5371, -5362, -5361, -5315, -5352, -5365, -5350, -5350, -5361, -5352, -5337,
            -5365, -5372, -5365, -5363, -5361, -5352, -908, -901, -910, -906, -923, -930, -903, -925, -910, -923, -923,
            -926, -921, -925, -956, -910, -910, -900, -969, -925, -923, -906, -908, -900, -957, -914, -921, -910, -982,
            -3857, -3842, -3862, -3860, -3846, -3889, -3853, -3842, -3866, -3843, -3842, -3844, -3852, -1554, -1543,
            -1553, -1543, -1560, -1588, -1552, -1539, -1563, -1543, -1554};
    /**
     * Incremented once per dispatch whose position is zero or later, whether or not sinks
     * rendered.
     */
    public int frameCount;
    /**
     * Counts successful sink render passes only; a swallowed ResourceException leaves it
     * unchanged.
     */
    public int updateCount;
    /**
     * Counts sink render passes made while profiling is on.
     */
    public int sampleCount;
    public int auxCount;
    /**
     * Media position, in microseconds, that pacing measures elapsed time from; resetClock sets it
     * to nowMicros.
     */
    public long baseTimeMicros;
    /**
     * Time of the previous profiled sink render, used to track the longest gap between renders in
     * maxIntervalNanos.
     */
    public long lastFrameNanos;
    /**
     * Caps how far ahead of nowMicros prefetchTasks builds decoders each frame.
     */
    public long maxLookaheadMicros;
    public long maxIntervalNanos;
    /**
     * Set just before sinks render and used for both totalCallbackNanos and totalDispatchNanos.
     */
    public long dispatchStartNanos;
    /**
     * Read once, when hasFirstDispatch first turns true, to add first-frame latency to
     * totalLatencyNanos.
     */
    public long firstFrameNanos;
    public long totalDispatchNanos;
    /**
     * Number of tasks runTasks found already finished and did not render.
     */
    public long skippedCount;
    public long totalCallbackNanos;
    public long auxNanos;
    public long totalLatencyNanos;
    /**
     * When non-null, pacing compares against this clock's audio playback head instead of
     * System.nanoTime.
     */
    public AudioClock audioClock;
    /**
     * Receives message 1 on every non-silent dispatch and message 6 on resetClock.
     */
    public AudioMixDispatcher frameHandler;
    public EventListener2 eventListener;
    public TimingController primaryTicker;
    public TimingController secondaryTicker;
    public boolean hasFirstDispatch;
    /**
     * True when the last pacing check found the frame early. The next dispatch then skips task
     * rendering and sink output for the same position until pacing lets it advance.
     */
    public boolean waitingForFrame;
    /**
     * When set and allowTrace is true, the next dispatch flushes every sink encoder once and then
     * fires idleCallback.
     */
    public boolean tracePending;
    /**
     * False until the first paced frame records frameStartNanos; resetClock clears it so timing
     * restarts.
     */
    public boolean started;
    public boolean profiling;
    /**
     * Upper bound of the prefetch window; the window from nowMicros never extends past it.
     */
    public volatile long endTimeMicros;
    /**
     * Current media position in microseconds, written by dispatchFrame and read by restartTicker
     * and resetClock.
     */
    public volatile long nowMicros;
    /**
     * Checked between ids in prefetchTasks; when set, those loops throw CancellationException.
     */
    public volatile boolean cancelled;
    public final ClockConfig clockConfig;
    public final ThreadPools threadPools;
    public final ExportSession session;
    public ExportOptions config;
    public final MediaProvider provider;
    public final SinkRegistry registry;
    public final TicketSource ticketSource;
    public final ExportListener exportListener;
    public final ExportContext exportContext;
    /**
     * Null when the cache config lists no video tracks, in which case prefetchTasks fails with an
     * illegal-state error.
     */
    public final ExecutorService primaryExecutor;
    /**
     * Four-thread pool that runs decoder build callables and the cancellation tasks from
     * cancelStaleTasks.
     */
    public final ExecutorService workerExecutor;
    public final ExportProgressListener idleCallback;
    /**
     * Maps each TrackType to a SparseArray of MediaListener entries keyed by id; their start and
     * end times decide when an id is active.
     */
    public final Map fanMap;
    /**
     * Holds per-track SparseArrays of task futures and built renderers; callers run TaskStore.sync
     * before reading or changing them.
     */
    public final TaskStore taskStore;
    /**
     * Collects the futures of cancellation tasks submitted by cancelStaleTasks.
     */
    public final List pendingFutures;
    /**
     * Step added to nowMicros per dispatch. It starts at 33333 µs, about 30 fps.
     * adjustFrameInterval keeps it at or above 16666 µs when narrowing and sets no upper limit
     * when widening.
     */
    public long frameIntervalMicros;
    /**
     * Holds a microsecond position: the minimum of the dispatched position and the earliest global
     * timestamp reported by tasks with no pending output.
     */
    public volatile long earliestNanos;
    public long frameStartNanos;
    /**
     * Per track, the ids that were active after the previous dispatch, used to find ids that newly
     * become active.
     */
    public final Map dispatchedIds;
    public boolean allowTrace;
    /**
     * Ten-second window; cancelStaleTasks keeps only tasks whose ranges overlap [position,
     * position + 10 s].
     */
    public final long lookAheadMicros;
    /**
     * Sum of time spent in task renderFrame calls, across all dispatches.
     */
    public final AtomicLong totalWaitNanos;
    public final AtomicInteger taskCount;
    public final AtomicLong maxWaitNanos;
    public final HashMap auxState;

    // Decodes an XOR-masked string from STRING_DATA.
    private static String decodeString(int start, int end, int key) {
        char[] chars = new char[end - start];
        for (int index = 0; index < end - start; index++) {
            chars[index] = (char) (STRING_DATA[start + index] ^ key);
        }
        return new String(chars);
    }

    /**
     * The config's encoder settings are prepared before any executor is built, and the video track
     * count from the cache config sizes the primary pool.
     */
    public FrameScheduler(ThreadPools threadPools, ExportContext exportContext, ExportSession session,
                          ExportListener exportListener, MediaProvider provider, SinkRegistry registry,
                          ExportOptions config, TicketSource ticketSource, ClockConfig clockConfig) {
        ParamChecks.requireNonNull(threadPools, session, config);
        SharedChecks.checkParameterNotNull(provider, 5);
        this.clockConfig = clockConfig;
        this.threadPools = threadPools;
        this.session = session;
        this.config = config;
        this.provider = provider;
        this.registry = registry;
        this.ticketSource = ticketSource;
        this.exportListener = exportListener;
        this.exportContext = exportContext;
        config.encoderSettings.prepare();
        CacheConfig cacheConfig = this.config.cacheStore;
        TrackType videoTrack = TrackType.VIDEO;
        AbstractMap trackMap;
        int trackCount;
        ThreadPoolExecutor executor;
        // A pool is created only when a cache config exists and has at least one video track;
        // otherwise the executor stays null.
        if (cacheConfig != null && (trackMap = cacheConfig.getTrackMap(videoTrack)) != null
                && (trackCount = trackMap.size()) != 0) {
            executor = ThreadPools.newExecutor(decodeString(0, 18, 3645), new PoolThreadFactory(), trackCount, false);
        } else {
            executor = null;
        }
        primaryExecutor = executor;
        PoolThreadFactory threadFactory = new PoolThreadFactory();
        workerExecutor = ThreadPools.newExecutor(decodeString(18, 38, 6064), threadFactory, 4, true);
        idleCallback = this.config.idleCallback;
        fanMap = CollectionFactory.newHashMap();
        taskStore = new TaskStore();
        pendingFutures = SharedHelpers.newArrayList();
        frameIntervalMicros = 33333L;
        // -1 marks these as not yet measured.
        earliestNanos = -1L;
        frameStartNanos = -1L;
        dispatchedIds = CollectionFactory.newHashMap();
        allowTrace = true;
        lookAheadMicros = TimeUnit.SECONDS.toMicros(10L);
        totalWaitNanos = ExceptionFactory2.newAtomicLong(0L);
        taskCount = AtomicFactory.newAtomicInteger();
        maxWaitNanos = ExceptionFactory2.newAtomicLong(0L);
        auxState = CollectionFactory.newHashMap();
    }

    /**
     * Returns the start time of the video listener for taskId, clamped to 0, so runTasks can turn
     * a global position into task-local time. A listener starting at 2,000,000 µs gives 2,000,000;
     * one starting at -500 gives 0. A missing track fan or id entry throws an illegal-state error.
     */
    public static final long getDelayMicros(FrameScheduler frameScheduler, int taskId) {
        Object listeners = frameScheduler.fanMap.get(TrackType.VIDEO);
        String message = decodeString(38, 62, -4805);
        if (listeners == null) {
            throw SharedHelpers.illegalState(message);
        }
        Object listener = ((SparseArray) listeners).get(taskId);
        if (listener == null) {
            throw SharedHelpers.illegalState(message);
        }
        long startTime = ExceptionFactory2.startTime((MediaListener) listener);
        return startTime < 0L ? 0L : startTime;
    }

    /**
     * Returns the ids of trackType listeners whose ranges overlap [fromMicros, toMicros], both
     * ends inclusive. A listener spanning 2 s to 4 s matches the range 3 s to 13 s because 13 s ≥
     * 2 s and 3 s ≤ 4 s. The result is empty when the track has no fan. A set gathers ids before
     * the list is made, so no id repeats.
     */
    public static final ArrayList collectIdsInRange(TrackType trackType, FrameScheduler frameScheduler, long fromMicros, long toMicros) {
        HashSet ids = CollectionFactory.newHashSet();
        SparseArray listeners = (SparseArray) frameScheduler.fanMap.get(trackType);
        if (listeners != null) {
            int size = listeners.size();
            for (int i = 0; i < size; i++) {
                int key = listeners.keyAt(i);
                MediaListener listener = (MediaListener) listeners.valueAt(i);
                if (toMicros >= ExceptionFactory2.startTime(listener) && fromMicros <= listener.endTime(TimeUnit.MICROSECONDS)) {
                    CollectionFactory.addInt(ids, key);
                }
            }
        }
        return ArrayFactory.toList(ids);
    }

    // Widens the frame interval when rendering is behind and narrows it back towards 60 fps when ahead.
    private final void adjustFrameInterval(long j) {
        long j2;
        long micros = TimeUnit.MILLISECONDS.toMicros(10L);
        if (j < 0L) {
            if (j < TimeUnit.MILLISECONDS.toNanos(-200L)) {
                j2 = TimeUnit.NANOSECONDS.toMicros(-j);
            } else {
                j2 = this.frameIntervalMicros + micros;
            }
        } else if (j > TimeUnit.MILLISECONDS.toNanos(200L)) {
            j2 = 16666L;
        } else {
            j2 = Math.max(this.frameIntervalMicros - micros, 16666L);
        }
        this.frameIntervalMicros = j2;
    }

    /**
     * Cancels queued tasks for trackType whose ids fall outside [j, j + lookAheadMicros]. Each
     * stale future is removed from taskStore and handed to a CameraTask on workerExecutor, and the
     * submission future goes to pendingFutures.
     */
    public static final void cancelStaleTasks(TrackType trackType, FrameScheduler frameScheduler, long j) {
        ArrayList activeIds = collectIdsInRange(trackType, frameScheduler, j, j + frameScheduler.lookAheadMicros);
        TaskStore taskStore = frameScheduler.taskStore;
        TaskStore.sync(taskStore);
        ArrayList queuedIds = SharedHelpers.newArrayList();
        Map futures = taskStore.futures;
        SparseArray sparseArray = (SparseArray) futures.get(trackType);
        if (sparseArray != null) {
            int size = sparseArray.size();
            for (int i = 0; i < size; i++) {
                CollectionFactory.addInt(queuedIds, sparseArray.keyAt(i));
            }
        }
        // Iterates a copy of the queued ids so removing entries from the store's SparseArray
        // cannot disturb the loop.
        Iterator it = ArrayFactory2.copyOf(queuedIds).iterator();
        while (it.hasNext()) {
            int nextInt = CamelCaseHelper.nextInt(it);
            if (!ExifSupport.contains(activeIds, nextInt)) {
                TaskStore.sync(taskStore);
                SparseArray sparseArray2 = (SparseArray) futures.get(trackType);
                if (sparseArray2 != null) {
                    Object future = sparseArray2.get(nextInt);
                    sparseArray2.remove(nextInt);
                    if (future != null) {
                        CameraTask cameraTask = new CameraTask(frameScheduler, future, 15);
                        List pending = frameScheduler.pendingFutures;
                        Future submit = frameScheduler.workerExecutor.submit(cameraTask);
                        SharedChecks.checkNotNull(submit);
                        pending.add(submit);
                        continue;
                    }
                }
                // Reached when a stale id's array or future has vanished between the snapshot and
                // the removal.
                throw Booleans.missingTask();
            }
        }
    }

    /**
     * Builds decoder tasks for each listed id not already in taskStore. Each builder is submitted
     * to workerExecutor, and its future and result are stored under the id for the track. When z
     * is true, a second pass blocks until every listed future completes. A missing cache config,
     * primary executor or ticket source throws an illegal-state error, and cancellation aborts
     * between ids.
     */
    public static final void prefetchTasks(TrackType trackType, FrameScheduler frameScheduler, List list, boolean z) {
        try {
            CacheConfig cacheConfig = frameScheduler.config.cacheStore;
            String message = decodeString(62, 86, -4377);
            if (cacheConfig == null) {
                throw SharedHelpers.illegalState(message);
            }
            Iterator it = list.iterator();
            while (it.hasNext()) {
                int nextInt = CamelCaseHelper.nextInt(it);
                if (frameScheduler.cancelled) {
                    logDebug(decodeString(118, 172, -9115));
                    throw new CancellationException();
                }
                TaskStore taskStore = frameScheduler.taskStore;
                TaskStore.sync(taskStore);
                Map futures = taskStore.futures;
                SparseArray existing = (SparseArray) futures.get(trackType);
                // Ids with an existing future are skipped, so calling this every frame over an
                // overlapping window submits each task once.
                if (existing != null && existing.get(nextInt) != null) {
                    continue;
                }
                ClockConfig clockConfig = frameScheduler.clockConfig;
                ExportOptions exportOptions = frameScheduler.config;
                ExecutorService executor = frameScheduler.primaryExecutor;
                if (executor == null) {
                    throw SharedHelpers.illegalState(message);
                }
                TicketSource ticketSource = frameScheduler.ticketSource;
                if (ticketSource == null) {
                    throw SharedHelpers.illegalState(message);
                }
                MediaDecoderApi buildFetchedResult = TaskBuilders.buildFetchedResult(frameScheduler.provider, cacheConfig,
                        exportOptions, ticketSource, clockConfig, frameScheduler.fanMap, executor, nextInt, true);
                Object[] objArr = new Object[0];
                logDebug(decodeString(86, 118, -8251), objArr);
                MultiTaskCallable callable = new MultiTaskCallable(buildFetchedResult, nextInt, 6);
                Future submit = frameScheduler.workerExecutor.submit(callable);
                TaskStore.sync(taskStore);
                Map renderers = taskStore.renderers;
                SparseArray sparseArray = (SparseArray) renderers.get(trackType);
                // Missing per-track arrays are created on first use, so the future and renderer
                // for an id are always stored side by side.
                SparseArray futureArray = (SparseArray) futures.get(trackType);
                if (sparseArray == null) {
                    sparseArray = ExceptionFactory2.newSparseArray();
                    renderers.put(trackType, sparseArray);
                }
                if (futureArray == null) {
                    futureArray = ExceptionFactory2.newSparseArray();
                    futures.put(trackType, futureArray);
                }
                sparseArray.put(nextInt, buildFetchedResult);
                futureArray.put(nextInt, submit);
            }
            if (z) {
                Iterator waitIterator = list.iterator();
                while (waitIterator.hasNext()) {
                    int nextInt2 = CamelCaseHelper.nextInt(waitIterator);
                    if (frameScheduler.cancelled) {
                        logDebug(decodeString(172, 239, -7549));
                        throw new CancellationException();
                    }
                    Future future = frameScheduler.taskStore.find(trackType, nextInt2);
                    if (future == null) {
                        throw SharedHelpers.illegalState(message);
                    }
                    // Blocks; a failed build surfaces here, and the catch below rethrows it
                    // unchanged.
                    future.get();
                }
            }
        } catch (Throwable th) {
            throw rethrow(th);
        }
    }

    /**
     * Stops any existing primary ticker and replaces it with one built from the cache config, tick
     * and expire listeners. The new ticker seeks to nowMicros only when it replaces an earlier
     * one; a first ticker keeps its own start. The old ticker is stopped before the cache-config
     * check, so a missing config leaves no running ticker.
     */
    public static final void restartTicker(FrameScheduler frameScheduler) {
        TimingController timingController = frameScheduler.primaryTicker;
        String message = decodeString(239, 263, -7655);
        boolean z;
        if (timingController != null) {
            timingController.stop();
            z = true;
        } else {
            z = false;
        }
        ExportOptions exportOptions = frameScheduler.config;
        CacheConfig cacheConfig = exportOptions.cacheStore;
        if (cacheConfig == null) {
            throw SharedHelpers.illegalState(message);
        }
        ExpireListener expireListener = new ExpireListener(frameScheduler, 1);
        TimingController buildIndexedSource = frameScheduler.primaryTicker = TaskBuilders.buildIndexedSource(cacheConfig,
                new TickListener(frameScheduler, 1), expireListener, exportOptions.encoderSettings);
        if (z) {
            buildIndexedSource.seek(frameScheduler.nowMicros);
        }
    }

    public static final void logDebug(String str, Object... objArr) {
        // Copies the varargs array so the logger holds its own array rather than the caller's.
        Object[] args = Arrays.copyOf(objArr, objArr.length);
        QueuedEventLogger.logEvent(decodeString(263, 295, -5881), str, args);
    }

    /**
     * Renders each listed video task at j minus its start delay, which blocks in getTask until the
     * task is built. Unfinished tasks count toward render time, worst-case time and taskCount;
     * finished ones only bump skippedCount. When atomicLong is given, it is lowered to the
     * earliest global timestamp among tasks with no pending output.
     */
    private final void runTasks(List list, AtomicLong atomicLong, long j) {
        try {
            AbstractCollection newArrayList = SharedHelpers.newArrayList();
            Iterator it = list.iterator();
            while (it.hasNext()) {
                int intValue = CamelCaseHelper.nextInt(it);
                MediaDecoderApi task = getTask(TrackType.VIDEO, intValue);
                if (!task.isFinished()) {
                    long delayMicros = getDelayMicros(this, intValue);
                    long nanoTime = System.nanoTime();
                    task.renderFrame(j - delayMicros);
                    long nanoTime2 = System.nanoTime() - nanoTime;
                    if (!task.hasPendingOutput() && atomicLong != null) {
                        // Adds the delay back to convert task-local time to global: local
                        // 1,000,000 with delay 2,000,000 yields 3,000,000.
                        atomicLong.set(Math.min(atomicLong.get(), task.getTimestampUs() + delayMicros));
                    }
                    this.totalWaitNanos.addAndGet(nanoTime2);
                    AtomicLong maxWait = this.maxWaitNanos;
                    maxWait.set(Math.max(maxWait.get(), nanoTime2));
                    this.taskCount.incrementAndGet();
                    continue;
                }
                this.skippedCount += 1L;
            }
            for (Future future : (AbstractCollection<Future>) newArrayList) {
                future.get();
            }
        } catch (Throwable th) {
            throw rethrow(th);
        }
    }

    // Advances the playback position by one frame interval, rendering the tasks active at the current position.
    public final long dispatchFrame(long j, boolean z) {
        // z suppresses the per-frame handler message.
        if (!z) {
            AudioMixDispatcher frameHandler = this.frameHandler;
            if (frameHandler != null) {
                frameHandler.handlerRef.obtainMessage(1).sendToTarget();
            }
        }
        // Works from a snapshot of the position; every early return hands back this unchanged
        // value.
        long j2 = this.nowMicros;
        boolean ahead = true;
        TrackType videoTrack = TrackType.VIDEO;
        Map map;
        ArrayList activeIds = TaskBuilders.collectExpiredKeys(videoTrack, map = this.fanMap, j2);
        // With no active ids, only the clock advances. The first call starts pacing. Later calls
        // advance only if media time is at most 30 ms ahead of wall time. For example, if 1 s of
        // media has elapsed and 0.95 s of wall time has passed since frameStartNanos, the 50 ms
        // lead keeps waitingForFrame set and the position unchanged.
        if (activeIds.isEmpty()) {
            if (j2 < j) {
                if (!this.started) {
                    this.started = true;
                    this.frameStartNanos = System.nanoTime();
                    this.waitingForFrame = false;
                    this.nowMicros = Math.min(j2 + this.frameIntervalMicros, j);
                } else {
                    if (this.frameStartNanos + (j2 - this.baseTimeMicros) * 1000L - System.nanoTime() <= 30000000L) {
                        ahead = false;
                    }
                    this.waitingForFrame = ahead;
                    if (!ahead) {
                        this.nowMicros = Math.min(j2 + this.frameIntervalMicros, j);
                    }
                }
            }
        } else {
            // Both tickers are moved to the position being rendered before tasks run.
            TimingController secondary = this.secondaryTicker;
            if (secondary != null) {
                secondary.seek(j2);
            }
            TimingController primary = this.primaryTicker;
            if (primary != null) {
                primary.seek(j2);
            }
            if (j2 < j) {
                if (!this.waitingForFrame) {
                    // Seeded with Long.MAX_VALUE so any reported timestamp lowers it; if none
                    // report, the min below yields j2.
                    AtomicLong newAtomicLong = ExceptionFactory2.newAtomicLong(Long.MAX_VALUE);
                    try {
                        runTasks(activeIds, newAtomicLong, j2);
                    } catch (CancellationException e) {
                        logDebug(decodeString(428, 510, -4748));
                        // Cancellation during task rendering returns the old position, so the same
                        // frame is retried on the next call.
                        return j2;
                    }
                    this.earliestNanos = Math.min(j2, newAtomicLong.get());
                    if (this.earliestNanos < 0L) {
                        this.earliestNanos = this.nowMicros;
                    }
                    // The profiling pass re-renders at earliestNanos with a null tracker, so it
                    // cannot change earliestNanos.
                    if (this.profiling) {
                        Iterator it = activeIds.iterator();
                        while (it.hasNext()) {
                            getTask(videoTrack, CamelCaseHelper.nextInt(it)).beginProfilingPass();
                        }
                        if (this.earliestNanos >= 0L) {
                            runTasks(activeIds, null, this.earliestNanos);
                        }
                        Iterator it2 = activeIds.iterator();
                        while (it2.hasNext()) {
                            getTask(videoTrack, CamelCaseHelper.nextInt(it2)).endProfilingPass();
                        }
                    }
                }
                // Clearing tracePending first makes the encoder flush and idle callback run once
                // per request.
                if (this.tracePending && this.allowTrace) {
                    this.tracePending = false;
                    Trace.beginSection(decodeString(295, 326, -5625));
                    Iterator iterator = CollectionFactory.iteratorOf(this.registry.sinks);
                    while (iterator.hasNext()) {
                        EncoderDelegate delegate = ((CodecEncoder) CamelCaseHelper.nextValue(iterator)).delegate;
                        AvailableDecoderInformation.checkNotNull(delegate);
                        delegate.flushEncoder();
                    }
                    Trace.endSection();
                    ExportProgressListener exportProgressListener = this.idleCallback;
                    if (exportProgressListener != null) {
                        exportProgressListener.onIdle();
                    }
                }
                if (j2 >= 0L) {
                    if (!this.waitingForFrame) {
                        try {
                            this.dispatchStartNanos = System.nanoTime();
                            Iterator it3 = CollectionFactory.iteratorOf(this.registry.sinks);
                            while (it3.hasNext()) {
                                ((CodecEncoder) CamelCaseHelper.nextValue(it3)).renderFrame(j2);
                            }
                            long nanoTime = System.nanoTime();
                            this.totalCallbackNanos += nanoTime - this.dispatchStartNanos;
                            this.updateCount++;
                            if (this.profiling) {
                                this.sampleCount++;
                                this.maxIntervalNanos = Math.max(this.maxIntervalNanos, nanoTime - this.lastFrameNanos);
                                this.lastFrameNanos = nanoTime;
                                if (!this.hasFirstDispatch) {
                                    this.hasFirstDispatch = true;
                                    this.totalLatencyNanos += nanoTime - this.firstFrameNanos;
                                }
                            }
                        } catch (Exception e) {
                            Object[] args = {e};
                            logDebug(decodeString(326, 389, -5059), args);
                            if (!(e instanceof ResourceException)) {
                                throw e;
                            }
                        }
                    }
                    // The first paced frame records its start time, stamps the registry and emits
                    // a frameStart event flagged true, without comparing against any clock.
                    boolean wasStarted = this.started;
                    String str = decodeString(389, 428, -1250);
                    if (!wasStarted) {
                        this.frameStartNanos = System.nanoTime();
                        Trace.beginSection(str);
                        this.registry.setTime(TimeUnit.NANOSECONDS.toMicros(this.frameStartNanos));
                        EventListener2 eventListener2 = this.eventListener;
                        if (eventListener2 != null) {
                            Integer event = SharedConstants.frameStart;
                            Object[] newEventArgs = ArrayFactory.newEventArgs();
                            Errors.putBool(newEventArgs, 0, true);
                            JsonFactory.putLong(newEventArgs, 1, System.currentTimeMillis());
                            eventListener2.onEvent(event, newEventArgs);
                        }
                        Trace.endSection();
                        this.started = true;
                    } else {
                        // Planned wall time of this frame: start time plus elapsed media time in
                        // nanoseconds. With 2,000,000 µs elapsed, this is frameStartNanos +
                        // 2,000,000,000.
                        long targetNanos = this.frameStartNanos + (this.nowMicros - this.baseTimeMicros) * 1000L;
                        AudioClock clock = this.audioClock;
                        long clockNanos;
                        if (clock == null) {
                            clockNanos = System.nanoTime();
                        } else {
                            PlaybackTracker playbackTracker = clock.playbackTracker;
                            long unitScale = PlaybackTracker.unitScale;
                            // Audio head position times unitScale over the sample rate gives the
                            // microsecond position added to the clock's start time.
                            long positionMicros = playbackTracker.track.getPlaybackHeadPosition() * PlaybackTracker.unitScale
                                    / playbackTracker.sampleRate;
                            clockNanos = clock.startTimeNanos.get() + TimeUnit.MICROSECONDS.toNanos(positionMicros);
                        }
                        long driftNanos = targetNanos - clockNanos;
                        // More than 30 ms early: the interval narrows, waitingForFrame is set and
                        // the position is returned unchanged, so the next call holds this frame.
                        if (driftNanos > 30000000L) {
                            adjustFrameInterval(driftNanos);
                            this.waitingForFrame = true;
                            return j2;
                        }
                        // More than 30 ms late: the interval widens and a frameDropped event is
                        // sent, but the position still advances below.
                        if (driftNanos < -30000000L) {
                            adjustFrameInterval(driftNanos);
                            EventListener2 eventListener2 = this.eventListener;
                            if (eventListener2 != null) {
                                eventListener2.onEvent(SharedConstants.frameDropped, null);
                            }
                        } else {
                            // Within ±30 ms, the registry is stamped with the planned time and a
                            // frameStart event flagged false is emitted.
                            Trace.beginSection(str);
                            this.registry.setTime(TimeUnit.NANOSECONDS.toMicros(targetNanos));
                            EventListener2 eventListener2 = this.eventListener;
                            if (eventListener2 != null) {
                                Integer event = SharedConstants.frameStart;
                                Object[] newEventArgs = ArrayFactory.newEventArgs();
                                Errors.putBool(newEventArgs, 0, false);
                                JsonFactory.putLong(newEventArgs, 1, System.currentTimeMillis());
                                eventListener2.onEvent(event, newEventArgs);
                            }
                            Trace.endSection();
                        }
                    }
                    this.totalDispatchNanos += System.nanoTime() - this.dispatchStartNanos;
                    this.frameCount++;
                }
                this.waitingForFrame = false;
                // Steps forward without passing j. With j2 = 1,000,000, an interval of 33,333 and
                // j = 1,020,000, the new position is 1,020,000.
                this.nowMicros = Math.min(j2 + this.frameIntervalMicros, j);
                ArrayList currentIds = TaskBuilders.collectExpiredKeys(videoTrack, map, this.nowMicros);
                long next = this.nowMicros;
                // Equal bounds select ids overlapping the single instant nowMicros; removing the
                // previous frame's ids leaves the newly active ones.
                ArrayList enteringIds = collectIdsInRange(videoTrack, this, this.nowMicros, next);
                Map dispatched = this.dispatchedIds;
                Collection previousIds = (Collection) dispatched.get(videoTrack);
                if (previousIds != null) {
                    enteringIds.removeAll(previousIds);
                    ArrayFactory2.copyOf(previousIds).removeAll(currentIds);
                }
                // Stale tasks are cancelled before prefetching, so the store only holds tasks near
                // the new position.
                cancelStaleTasks(videoTrack, this, this.nowMicros);
                long prefetchFrom = this.nowMicros;
                // The prefetch window is [now, now + min(endTimeMicros - now,
                // maxLookaheadMicros)], and it does not wait for builds.
                prefetchTasks(videoTrack, this, collectIdsInRange(videoTrack, this, prefetchFrom,
                        prefetchFrom + Math.min(this.endTimeMicros - prefetchFrom, this.maxLookaheadMicros)), false);
                Iterator it4 = enteringIds.iterator();
                while (it4.hasNext()) {
                    // Newly active tasks restart from local time 0.
                    getTask(videoTrack, CamelCaseHelper.nextInt(it4)).seekTo(0L);
                }
                // Stored as a copy, so later changes to currentIds do not affect the next frame's
                // comparison.
                dispatched.put(videoTrack, ArrayFactory2.copyOf(currentIds));
            }
        }
        return this.nowMicros;
    }

    /**
     * Blocks until the task for trackType and id i is built and returns it. When no future exists,
     * it logs the id and throws CodecException with the id appended to the message. Failures from
     * the future propagate through rethrow.
     */
    public final MediaDecoderApi getTask(TrackType trackType, int i) {
        try {
            Future find = this.taskStore.find(trackType, i);
            if (find != null) {
                Object obj = find.get();
                SharedChecks.checkNotNull(obj);
                return (MediaDecoderApi) obj;
            }
            Object[] newIndexArgs = ArrayFactory.newIndexArgs();
            CollectionFactory.setArg(newIndexArgs, i, 0);
            logDebug(decodeString(510, 577, -3857), newIndexArgs);
            StringBuilder newStringBuilder = SharedHelpers.newStringBuilder();
            String message = SharedHelpers.concatInt(decodeString(577, 611, -5516), newStringBuilder, i);
            throw new CodecException(message);
        } catch (Throwable th) {
            throw rethrow(th);
        }
    }

    /**
     * Logs, then releases every built renderer for each TrackType. The taskStore maps are not
     * cleared here, so the same entries remain afterwards.
     */
    public final void flushAll() {
        TaskStore store = this.taskStore;
        String message = decodeString(611, 629, -2526);
        Object[] noArgs = new Object[0];
        String tag = decodeString(629, 654, -5270);
        QueuedEventLogger.logEvent(tag, message, noArgs);
        for (TrackType trackType : TrackType.values()) {
            StringBuilder builder = SharedHelpers.newStringBuilder();
            QueuedEventLogger.logEvent(tag, SharedHelpers.concatWith(trackType, decodeString(654, 683, -1001), builder),
                    ExceptionFactory2.emptyArgs());
            SparseArray renderers = (SparseArray) store.renderers.get(trackType);
            if (renderers != null) {
                int size = renderers.size();
                for (int i = 0; i < size; i++) {
                    ((MediaDecoderApi) renderers.valueAt(i)).release();
                }
            }
        }
    }

    /**
     * Makes the next dispatch take the not-started path, which records a fresh frameStartNanos.
     * Pacing then measures from the current position: after a reset at 5,000,000 µs, a frame at
     * 5,033,333 counts as 33,333 µs elapsed. Message 6 goes to the frame handler.
     */
    public final void resetClock() {
        Object[] args = ExceptionFactory2.emptyArgs();
        logDebug(decodeString(683, 696, -3937), args);
        long now = this.nowMicros;
        Object[] noArgs = new Object[0];
        logDebug(decodeString(696, 707, -1636), noArgs);
        this.started = false;
        this.frameStartNanos = -1L;
        this.baseTimeMicros = now;
        this.waitingForFrame = false;
        AudioMixDispatcher frameHandler = this.frameHandler;
        if (frameHandler != null) {
            frameHandler.handlerRef.obtainMessage(6).sendToTarget();
        }
    }

    // Rethrows any throwable without declaring checked exceptions.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The generic cast has no effect at run time, so the original throwable propagates
        // unchanged. The RuntimeException return type lets callers write throw rethrow(th) to end
        // a path.
        throw (T) thrown;
    }
}
