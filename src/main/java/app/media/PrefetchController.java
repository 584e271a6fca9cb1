/*
 * Binds a video player to a pooled playback engine owned by a preload manager, then pushes the
 * player's pending surface, seek, window and play state to that engine. preparePlayer gets the
 * manager from the player's holder. Under the pool lock it either reuses the dispatcher for the
 * player's current id or creates a new one, and it writes the resulting id back onto the player.
 * applyPendingState calls it first, then sends surface, position, volume, source and play or pause
 * messages through that dispatcher's handler. releasePlayer posts a release for the current id and
 * always finishes with reset. updateLastState keeps only state snapshots whose sequence number is
 * not older than the stored one.
 */
package app.media;

import android.content.Context;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.RemoteException;
import android.os.SystemClock;
import android.util.LruCache;
import android.view.Surface;

import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicReference;

/**
 * Every operation is a static method that takes the controller explicitly, while the instance only
 * carries the shared pending state. Callers set the public fields and then call applyPendingState.
 */
public class PrefetchController {
    // XOR-masked string table, decoded by decodeString
    private static short[] encodedStrings = {-9680, -9711, -9634, -9715, -9701, -9716, -9720, -9705, -9699, -9701, -9634, -9697,
            -9714, -9705, -9634, -9697, -9720, -9697, -9705, -9710, -9697, -9700, -9710, -9701, -10114, -10125, -10185,
            -10164, -10190, -10125, -10166, -10195, -10185, -10137, -10139, -10126, -10137, -10122, -10139, -10126,
            -10154, -10119, -10125, -10150, -10122, -10130, -10169, -10117, -10122, -10130, -10181, -10185, -10140,
            -10113, -10120, -10142, -10117, -10125, -10169, -10117, -10122, -10130, -10198, -10190, -10123, -10181,
            -10185, -10143, -10114, -10125, -10126, -10120, -10172, -10120, -10142, -10139, -10124, -10126, -10198,
            -10190, -10140, -1897, -1887, -1872, -1820, -1870, -1877, -1880, -1871, -1879, -1887, -2569, -2571, -2566,
            -2637, -2592, -2636, -2588, -2586, -2575, -2588, -2571, -2586, -2575, -2636, -2566, -2591, -2568, -2568,
            -2636, -2590, -2563, -2576, -2575, -2565, -2588, -2568, -2571, -2579, -2586, -2575, -2587, -2591, -2575,
            -2585, -2592, -8387, -8437, -8422, -8370, -8414, -8447, -8447, -8418, -8441, -8448, -8439, -4032, -3983,
            -3995, -3997, -3979, -4054, -4048, -3978, -3975, -3970, -3975, -3997, -3976, -4032, -3972, -3983, -3991,
            -3982, -3983, -3981, -3973, -4051, -4043, -3982, -5546, -5516, -5533, -5514, -5529, -5516, -5533, -5572,
            -5594, -5597, -5515, -5441, -5454, -5386, -5491, -5389, -5454, -5493, -5396, -5386, -5472, -5453, -5468,
            -5441, -5456, -5457, -5479, -5468, -5483, -5468, -5453, -5449, -5470, -5453, -5498, -5446, -5449, -5457,
            -5453, -5468, -5382, -5386, -5472, -5441, -5454, -5453, -5447, -5473, -5454, -5396, -5386, -5389, -5467,
            -1150, -1141, -1137, -1128, -1141, -1095, -1137, -1124, -1149, -1093, -1122, -1113, -1144, -1120, -1141,
            -1141, -1142, -4525, -4514, -4582, -4511, -4577, -4514, -4505, -4608, -4582, -4487, -4536, -4513, -4517,
            -4530, -4513, -4582, -4534, -4522, -4517, -4541, -4513, -4536, -10071, -10076, -10016, -10085, -10011,
            -10076, -10083, -9990, -10016, -10062, -10075, -10074, -10062, -10075, -10061, -10072, -10075, -10076,
            -10016, -10100, -10094, -10091, -10109, -10079, -10077, -10072, -10075, -10076, -10016, -10074, -10065,
            -10062, -10016, -10064, -10068, -10079, -10055, -10071, -10066, -10073, -10016, -10064, -10068, -10079,
            -10055, -10075, -10062, -10061, -3550, -3537, -3477, -3568, -3474, -3537, -3562, -3471, -3477, -3544, -3527,
            -3538, -3542, -3521, -3550, -3547, -3540, -3477, -3549, -3542, -3547, -3537, -3545, -3538, -3527, -3553,
            -3549, -3527, -3538, -3542, -3537, -10149, -10122, -10143, -10116, -10149, -10126, -10115, -10121, -10113,
            -10122, -10143, -10169, -10117, -10143, -10122, -10126, -10121, -10173, -10116, -10116, -10113, -10178,
            -6987, -6989, -6999, -6994, -7001, -6944, -7000, -7007, -6994, -7004, -6996, -7003, -6990, -6944, -6988,
            -7000, -6990, -7003, -7007, -7004, -6944, -5183, -5171, -5223, -5244, -5171, -59, -55, -103, -122, -122,
            -123, -55, -2881, -2926, -2939, -2920, -2881, -2922, -2919, -2925, -2917, -2926, -2939, -2909, -2913, -2939,
            -2926, -2922, -2925, -2905, -2920, -2920, -2917, -1381, -1386, -1326, -1367, -1321, -1386, -1361, -1336,
            -1326, -1391, -1408, -1385, -1389, -1402, -1385, -1386, -1326, -1382, -1389, -1380, -1386, -1378, -1385,
            -1408, -1370, -1382, -1408, -1385, -1389, -1386, -4487, -4492, -4560, -4533, -4555, -4492, -4531, -4566,
            -4560, -4493, -4510, -4491, -4495, -4508, -4491, -4492, -4560, -4520, -4491, -4510, -4481, -4541, -4491,
            -4510, -4506, -4487, -4493, -4491, -4544, -4484, -4495, -4503, -4491, -4510, -3219, -3264, -3241, -3254,
            -3210, -3264, -3241, -3245, -3252, -3258, -3264, -3211, -3255, -3260, -3236, -3264, -3241, -4905, -4896,
            -4896, -4867, -4896, -4942, -4867, -4879, -4879, -4889, -4896, -4895, -4942, -4891, -4870, -4869, -4866,
            -4873, -4942, -4879, -4896, -4873, -4877, -4890, -4869, -4868, -4875, -4942, -4894, -4866, -4877, -4885,
            -4873, -4896, -7154, -7111, -7111, -7132, -7111, -7061, -7132, -7128, -7128, -7106, -7111, -7112, -7061,
            -7108, -7133, -7134, -7129, -7122, -7061, -7128, -7111, -7122, -7126, -7105, -7134, -7131, -7124, -7061,
            -7109, -7129, -7126, -7118, -7122, -7111, -7061, -7108, -7134, -7105, -7133, -7061, -7122, -7117, -7128,
            -7122, -7109, -7105, -7134, -7132, -7131, -7061, -3873, -3848, -3856, -3851, -3844, -3843, -3911, -3844,
            -3849, -3862, -3860, -3861, -3844, -3911, -3862, -3844, -3861, -3857, -3856, -3846, -3844, -3911, -3863,
            -3851, -3848, -3872, -3844, -3861, -3915, -3911, -1270, -1235, -1234, -1241, -1222, -1235, -1176, -1222,
            -1235, -1221, -1235, -1220, -1184, -1183, -1180, -1176, -1221, -1235, -1222, -1218, -1247, -1237, -1235,
            -1176, -1224, -1244, -1239, -1231, -1235, -1222, -1176, -1217, -1239, -1221, -1176, -1235, -1218, -1247,
            -1237, -1220, -1235, -1236, -1178, -1176, -1276, -1239, -1230, -1231, -1176, -1222, -1235, -1237, -1241,
            -1218, -1235, -1222, -1176, -1239, -1220, -1176, -1242, -1235, -1232, -1220, -1176, -1224, -1244, -1239,
            -1231, -1184, -1183, -345, -342, -274, -363, -277, -342, -365, -268, -274, -324, -341, -323, -341, -326,
            -5450, -5495, -5500, -5489, -5439, -5485, -5500, -5486, -5500, -5483, -5431, -5432, -5427, -5439, -5486,
            -5500, -5485, -5481, -5496, -5502, -5500, -5439, -5487, -5491, -5504, -5480, -5500, -5485, -5439, -5496,
            -5486, -5439, -5489, -5490, -5483, -5496, -5502, -5500, -5499, -5439, -5483, -5490, -5439, -5501, -5500,
            -5439, -5500, -5481, -5496, -5502, -5483, -5500, -5499, -5439, -5500, -5504, -5485, -5491, -5496, -5500,
            -5485, -5425, -5439, -5459, -5504, -5477, -5480, -5439, -5485, -5500, -5502, -5490, -5481, -5500, -5485,
            -5439, -5504, -5483, -5439, -5489, -5500, -5479, -5483, -5439, -5487, -5491, -5504, -5480, -5431, -5432,
            -3651, -3702, -3684, -3702, -3685, -9804, -9853, -9853, -9826, -9853, -9775, -9826, -9838, -9838, -9852,
            -9853, -9854, -9775, -9850, -9831, -9832, -9827, -9836, -9775, -9855, -9840, -9852, -9854, -9832, -9825,
            -9834, -9775, -9851, -9831, -9836, -9775, -9849, -9832, -9835, -9836, -9826};
    /**
     * Passed to setWindow when no pending position is set and the value is positive. reset zeroes
     * it.
     */
    public int prefetchAheadCount;
    /**
     * When positive and no pending position is set, it is passed to prepareAt and, on success,
     * copied into the player's seekPendingUs. reset zeroes it.
     */
    public int prefetchBehindCount;
    /**
     * Takes priority over the ahead and behind counts whenever it is positive. applyPendingState
     * zeroes it after one use, so each position is applied at most once.
     */
    public long pendingPositionUs;
    /**
     * Used only alongside a positive pendingPositionUs. It becomes the setWindow argument when the
     * request is already ready, and it is zeroed together with the position.
     */
    public long pendingDurationUs;
    /**
     * The surface the manager last accepted. preparePlayer clears it whenever the player id
     * changes, so the next apply sends the pending surface to the new engine.
     */
    public Surface renderSurface;
    /**
     * When null, preparePlayer only refreshes preloadManager and applyPendingState skips every
     * dispatch step. reset clears it.
     */
    public ManifestRequest prefetchRequest;
    /**
     * Filled by preparePlayer from the player's holder. getPreloadManager throws a RemoteException
     * while it is still null.
     */
    public PreloadManager preloadManager;
    /**
     * applyPendingState clears it on every path that returns normally.
     */
    public boolean needsUpdate;
    /**
     * Sent in the dispatcher lookup arguments. It also chooses between a seekTo call and a
     * paused-state message in applyPendingState.
     */
    public boolean pendingPlayState;
    /**
     * A one-shot permission to hand the reused engine's listener the caller's delegate.
     * preparePlayer's finally block clears it whether the prepare succeeds or fails, and reset
     * clears it as well.
     */
    public boolean reuseAllowed;
    /**
     * Volatile so that a surface set from another thread is visible to applyPendingState. It is
     * applied only when it differs by reference from renderSurface.
     */
    public volatile Surface pendingSurface;
    public final VideoPlayer player;

    /**
     * Builds a string of end minus start chars. Each char is the table entry at start plus index,
     * XORed with key and narrowed to a char. The range must lie inside the table, or the array
     * access throws.
     */
    private static String decodeString(int start, int end, int key) {
        char[] chars = new char[end - start];
        for (int index = 0; index < end - start; index++) {
            chars[index] = (char) (encodedStrings[start + index] ^ key);
        }
        return new String(chars);
    }

    /**
     * Only the player is fixed here. The counts, positions and flags start at zero, false or null
     * until callers set them.
     */
    public PrefetchController(VideoPlayer player) {
        this.player = player;
    }

    /**
     * Returns the cached manager or fails with a RemoteException, never returning null.
     * releasePlayer relies on this, because its catch block reports that exception and then still
     * resets.
     */
    public static PreloadManager getPreloadManager(PrefetchController controller) throws RemoteException {
        PreloadManager manager = controller.preloadManager;
        if (manager == null) {
            String message = decodeString(0, 24, -9602);
            throw new RemoteException(message);
        }
        return manager;
    }

    /**
     * Runs preparePlayer first so that preloadManager and player.playerId are current. Any failure
     * there propagates before pending positions are consumed or needsUpdate is cleared.
     */
    public static void applyPendingState(PrefetchController controller) {
        preparePlayer(controller);
        Surface surface = controller.pendingSurface;
        // renderSurface only advances when trySetSurface accepts the surface. A rejected surface
        // therefore stays pending and is tried again on the next call.
        if (surface != null && surface != controller.renderSurface) {
            PreloadManager manager = controller.preloadManager;
            VideoPlayer player = controller.player;
            AtomicInteger instanceCount = VideoPlayer.instanceCount;
            long playerId = player.playerId;
            if (manager.trySetSurface(surface, playerId)) {
                controller.renderSurface = surface;
            }
        }
        ManifestRequest request = controller.prefetchRequest;
        if (request != null) {
            // A positive pending position wins. If the request is already ready, only the window
            // is updated. Otherwise a fresh load id is drawn from the shared counter and a prepare
            // at that position is requested.
            if (controller.pendingPositionUs > 0L) {
                if (request.isReady()) {
                    PreloadManager manager = controller.preloadManager;
                    VideoPlayer player = controller.player;
                    AtomicInteger instanceCount = VideoPlayer.instanceCount;
                    manager.setWindow(player.playerId, controller.pendingDurationUs);
                } else {
                    long loadId = VideoPlayer.requestCounter.incrementAndGet();
                    PreloadManager manager = controller.preloadManager;
                    VideoPlayer player = controller.player;
                    // On success the player records the target position, the load id and the
                    // elapsed-realtime timestamp. On failure pendingSeekId is zeroed so that no id
                    // of a failed prepare is left on the player.
                    if (manager.prepareAt(player.playerId, controller.pendingPositionUs, loadId, false)) {
                        player.seekPendingUs = controller.pendingPositionUs;
                        player.pendingSeekId = loadId;
                        player.lastSeekTime = SystemClock.elapsedRealtime();
                    } else {
                        player.pendingSeekId = 0L;
                    }
                }
                // Consumed whether the window update, the prepare or the failure branch ran, so
                // the same position is never sent twice.
                controller.pendingPositionUs = 0L;
                controller.pendingDurationUs = 0L;
            } else {
                // With no pending position, the behind and ahead counts are applied independently,
                // and each is skipped when zero or negative.
                if (controller.prefetchBehindCount > 0) {
                    long loadId = VideoPlayer.requestCounter.incrementAndGet();
                    PreloadManager manager = controller.preloadManager;
                    VideoPlayer player = controller.player;
                    if (manager.prepareAt(player.playerId, controller.prefetchBehindCount, loadId, false)) {
                        player.seekPendingUs = controller.prefetchBehindCount;
                        player.pendingSeekId = loadId;
                        player.lastSeekTime = SystemClock.elapsedRealtime();
                    } else {
                        player.pendingSeekId = 0L;
                    }
                }
                if (controller.prefetchAheadCount > 0) {
                    PreloadManager manager = controller.preloadManager;
                    VideoPlayer player = controller.player;
                    AtomicInteger instanceCount = VideoPlayer.instanceCount;
                    manager.setWindow(player.playerId, controller.prefetchAheadCount);
                }
            }
            PreloadManager manager = controller.preloadManager;
            VideoPlayer player = controller.player;
            AtomicInteger instanceCount = VideoPlayer.instanceCount;
            long playerId = player.playerId;
            ManifestRequest currentRequest = controller.prefetchRequest;
            boolean playWhenReady = controller.pendingPlayState;
            float volume = player.volume;
            boolean shouldPlay = player.shouldPlay;
            // The lookup arguments carry the player id, the play flag and the request's source, or
            // null without a request. When findDispatcher yields null, no messages are sent, but
            // needsUpdate is still cleared below.
            Object[] args = ArrayFactory.newTriple();
            int flag = LongArgs.storeFirst(args, playerId) ? 1 : 0;
            args[1] = playWhenReady;
            args[2] = currentRequest == null ? null : currentRequest.source;
            EventDispatcher dispatcher = PreloadManager.findDispatcher(manager, decodeString(24, 81, -10217), args, playerId);
            if (dispatcher != null) {
                // compareAndSet runs only when playing is requested. Its result is passed to
                // seekTo further down.
                boolean playFlagWasSet = playWhenReady ? manager.playFlag.compareAndSet(true, flag != 0) : false;
                Object[] noArgs = new Object[flag];
                EventDispatcher.log(dispatcher, decodeString(81, 91, -1852), noArgs);
                Handler handler = dispatcher.handler;
                // Every update goes through the dispatcher's handler as a message with a what
                // code: 5 carries the volume, 1 the request, 18 shouldPlay and 3 the paused-state
                // array.
                MessageHelper.send(handler, dispatcher, volume, 5);
                // Without a request, only a log entry is written. With one, readyFlag is set to
                // true before the request itself is posted.
                if (currentRequest == null) {
                    DispatchLogs.logWithArgs(dispatcher, decodeString(91, 126, -2668), flag);
                } else {
                    Object[] sourceArgs = new Object[1];
                    sourceArgs[flag] = currentRequest.source;
                    EventDispatcher.log(dispatcher, decodeString(161, 172, -5626), sourceArgs);
                    dispatcher.readyFlag.set(true);
                    Object[] requestArgs = new Object[1];
                    requestArgs[flag] = currentRequest;
                    MessageHelper.send(handler, dispatcher, requestArgs, 1);
                }
                Object[] playArgs = new Object[flag];
                EventDispatcher.log(dispatcher, decodeString(126, 137, -8338), playArgs);
                MessageHelper.send(handler, dispatcher, shouldPlay, 18);
                // When playing, seekTo gets -1 and the compare-and-set result. When not, a
                // paused-state array whose second slot is null is posted instead.
                if (playWhenReady) {
                    dispatcher.seekTo(-1L, playFlagWasSet);
                } else {
                    Object[] pauseArgs = new Object[1];
                    Boolean paused = (Boolean) (pauseArgs[flag] = flag != 0);
                    EventDispatcher.log(dispatcher, decodeString(137, 161, -4080), pauseArgs);
                    Object[] stateArgs = ArrayFiller.withValueAt(paused, flag);
                    stateArgs[1] = null;
                    MessageHelper.send(handler, dispatcher, stateArgs, 3);
                }
                // These follow-ups run only for a request whose source has a cache key, and each
                // is gated by its own config switch. The tracker copies the manager's current
                // buffer size and duration when either memory-aware option is on and a tracker
                // exists.
                if (currentRequest != null) {
                    String cacheKey = currentRequest.source.cacheKey;
                    if (cacheKey != null) {
                        VideoPlayerConfig settings = manager.config;
                        if (settings.enableCancelPrefetchInQueuePrepare) {
                            manager.cancelQueued(cacheKey, flag != 0);
                        }
                        if (settings.enableBoostOngoingPrefetchPriorityPrepare) {
                            PreloadManager.boostPriority(manager, cacheKey);
                        }
                        if ((settings.enableMemoryAwareBufferSizeUsingRed || settings.enableMemoryAwareBufferSizeUsingYellow)
                                && manager.memoryTracker != null) {
                            manager.memoryTracker.bufferSize = manager.bufferSizeBytes;
                            manager.memoryTracker.bufferDuration = manager.bufferDurationMs;
                        }
                    }
                }
            }
        }
        // Reached after the dispatch work and also when there is no request or no dispatcher.
        controller.needsUpdate = false;
    }

    /**
     * Any throwable, including the RemoteException built in the inner catch, is rethrown through
     * sneakyThrow. The method therefore declares no checked exceptions.
     */
    public static void preparePlayer(PrefetchController controller) {
        try {
            VideoPlayer player = controller.player;
            AtomicInteger instanceCount = VideoPlayer.instanceCount;
            ManagerHolder holder = player.managerHolder;
            PreloadManager manager = holder.manager;
            // The holder caches the provider's manager on first use, and later calls read the
            // cached one.
            if (manager == null) {
                manager = holder.provider.manager;
                holder.manager = manager;
            }
            controller.preloadManager = manager;
            // Without a request the player id and renderSurface are left unchanged.
            if (controller.prefetchRequest != null) {
                try {
                    long playerId = player.playerId;
                    ManifestRequest request = controller.prefetchRequest;
                    PlaybackDelegate delegate = player.delegate;
                    boolean reuse = controller.reuseAllowed;
                    PlayerPool pool = manager.pool;
                    Context context = manager.context;
                    Handler handler = PreloadManager.getHandler(manager);
                    AtomicReference owner = manager.owner;
                    TrackFactory trackFactory = manager.trackFactory;
                    Map cache = manager.cache;
                    AtomicBoolean canceled = manager.canceled;
                    // Lookup, release, id allocation and insertion all happen while holding the
                    // pool's monitor. Other code that synchronizes on the pool cannot interleave
                    // between finding no engine and storing the new one.
                    synchronized (pool) {
                        String cacheKey = request == null ? null : request.source.cacheKey;
                        String message = decodeString(172, 214, -5418);
                        Object[] args = ArgArrays.newPair();
                        ArrayValues.setLong(args, 0, playerId);
                        args[1] = cacheKey;
                        DebugLog.log(message, args);
                        EventDispatcher existing = pool.getPlayer(playerId);
                        EventDispatcher current;
                        // Reuse requires a positive id, an entry for it in the pool and a non-null
                        // engine on that entry. Anything else falls through to creating a new
                        // engine.
                        if (playerId > 0L && existing != null && (current = pool.getPlayer(playerId)) != null
                                && current.engine != null) {
                            Object[] noArgs = new Object[0];
                            EventDispatcher.log(existing, decodeString(214, 231, -1042), noArgs);
                            // A prepared engine receives the caller's delegate as what code 19.
                            // The reuse listener is rebound only when both the config switch and
                            // the one-shot reuseAllowed flag are set.
                            if (existing.prepared.get()) {
                                MessageHelper.send(existing.handler, existing, delegate, 19);
                            }
                            if (pool.config.enableBackgroundServicePlayerReuse && reuse) {
                                ReuseListener listener = existing.reuseListener;
                                listener.onReuse(listener.owner.id);
                                listener.delegate = delegate;
                            }
                        } else {
                            // Creation path: a stale positive id is released first, then a new id
                            // comes from the pool counter. For example, a counter at 41 yields 42.
                            if (playerId > 0L) {
                                pool.release(playerId, true);
                            }
                            VideoPlayerConfig settings = pool.config;
                            long newId = pool.lastUsed.addAndGet(1L);
                            Object[] idArgs = new Object[1];
                            Long boxedId = newId;
                            idArgs[0] = boxedId;
                            DebugLog.log(decodeString(231, 253, -4550), idArgs);
                            LruCache players = pool.players;
                            // Iterates a snapshot so that players.get can reorder the live LRU
                            // cache without disturbing this loop. Touched entries become most
                            // recently used before the put below.
                            Iterator iterator = CollectionHelpers.entryIterator(players.snapshot());
                            while (iterator.hasNext()) {
                                Map.Entry entry = CollectionHelpers.nextEntry(iterator);
                                // touch in-use players so the LRU cache keeps them
                                if (((EventDispatcher) entry.getValue()).inUse) {
                                    players.get(entry.getKey());
                                }
                            }
                            Object[] touchedArgs = {boxedId};
                            DebugLog.log(decodeString(253, 301, -10048), touchedArgs);
                            HandlerThread thread;
                            // With the main-thread option the thread stays null, and the
                            // dispatcher is created without a dedicated thread.
                            if (!settings.useMainThreadForHeroPlayer) {
                                Object[] threadArgs = {boxedId};
                                DebugLog.log(decodeString(301, 332, -3509), threadArgs);
                                // maxSize is refreshed from config on every creation. Below the
                                // limit, a new thread is started, named with the queue size as
                                // suffix, so the third one ends in 2. getLooper blocks until its
                                // looper exists. At the limit, the head thread is taken and
                                // re-added at the tail, so threads are shared in turn.
                                if (settings.useHandlerThreadPool) {
                                    HandlerThreadPool.maxSize = settings.handlerThreadPoolSize;
                                    ConcurrentLinkedQueue threads = HandlerThreadPool.threads;
                                    if (threads.size() < HandlerThreadPool.maxSize) {
                                        String name = CollectionHelpers.appendAndToString(
                                                SharedHelpers.newBuilder().append(decodeString(332, 354, -10221)), threads.size());
                                        thread = new HandlerThread(name);
                                        thread.start();
                                        thread.getLooper();
                                    } else {
                                        thread = (HandlerThread) threads.remove();
                                    }
                                    threads.add(thread);
                                    StringBuilder builder = SharedHelpers.newBuilder().append(decodeString(354, 375, -6976))
                                            .append(thread.getName()).append(decodeString(375, 380, -5139)).append(thread.getId());
                                    String poolState = SharedHelpers.joinQueue(threads, decodeString(380, 387, -23), builder);
                                    Object[] noArgs = new Object[0];
                                    ThreadLog.log(decodeString(387, 408, -2825), poolState, noArgs);
                                } else {
                                    // Without the pool, every created engine starts its own new
                                    // thread.
                                    String name = decodeString(472, 489, -3291);
                                    thread = new HandlerThread(name);
                                    thread.start();
                                }
                                Object[] startedArgs = {boxedId};
                                DebugLog.log(decodeString(408, 438, -1294), startedArgs);
                            } else {
                                thread = null;
                            }
                            SessionConfig listener = pool.host;
                            EventDispatcher created = new EventDispatcher(context, handler, thread, trackFactory, request,
                                    delegate, listener, pool, cache, canceled, owner, newId);
                            Object[] createdArgs = {boxedId};
                            DebugLog.log(decodeString(438, 472, -4592), createdArgs);
                            // The pool is keyed by the created dispatcher's own id, which becomes
                            // the player's id below. In reuse mode its count starts at 1.
                            playerId = created.id;
                            Long key = playerId;
                            players.put(key, created);
                            if (settings.enableBackgroundServicePlayerReuse) {
                                pool.counts.put(key, 1);
                            }
                        }
                    }
                    // A changed id drops renderSurface so the pending surface is resent to the new
                    // engine. positions keeps the previous id in slot 1 and the current id in slot
                    // 0.
                    if (playerId != player.playerId) {
                        controller.renderSurface = null;
                    }
                    player.playerId = playerId;
                    long[] positions = player.positions;
                    positions[1] = positions[0];
                    positions[0] = player.playerId;
                } catch (NullPointerException | IllegalStateException e) {
                    String message = decodeString(489, 523, -4974);
                    if (player.settings.enableLogExceptionMessageOnError) {
                        StringBuilder builder = SharedHelpers.newBuilder();
                        ErrorText.appendMessage(e, decodeString(523, 573, -7093), builder);
                        message = builder.toString();
                    }
                    EventKind2 kind = EventKind2.ERROR;
                    VideoPlayer.reportError(player, ErrorType.PLAYBACK_FAILED, kind, message,
                            controller.prefetchRequest.item, e);
                    player.playerId = 0L;
                    StringBuilder builder = SharedHelpers.newBuilder();
                    String detail = ErrorMessages.build(decodeString(573, 603, -3943), builder, e);
                    throw new RemoteException(detail);
                } finally {
                    // Runs on success and failure alike, so a reuse permission never carries over
                    // to a later prepare.
                    controller.reuseAllowed = false;
                }
            }
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Clears the pending seek id and both position slots. Only a positive id is zeroed along with
     * renderSurface, which forces the next prepare to create a new engine and resend the surface.
     */
    public static void resetPendingPosition(PrefetchController controller) {
        VideoPlayer player = controller.player;
        AtomicInteger instanceCount = VideoPlayer.instanceCount;
        player.pendingSeekId = 0L;
        long[] positions = player.positions;
        positions[1] = 0L;
        positions[0] = 0L;
        long playerId = player.playerId;
        if (SharedHelpers.isPositive(playerId < 0L ? -1 : playerId == 0L ? 0 : 1)) {
            player.playerId = 0L;
            controller.renderSurface = null;
        }
    }

    /**
     * For a positive id, the dispatcher is found and sent what code 11. A missing dispatcher goes
     * through failAndReset. A zero or negative id is only logged. A RemoteException, such as
     * getPreloadManager's, is reported rather than thrown.
     */
    public static void releasePlayer(PrefetchController controller) {
        VideoPlayer player = controller.player;
        AtomicInteger instanceCount = VideoPlayer.instanceCount;
        synchronized (player.lock) {}
        try {
            long playerId = player.playerId;
            if (!SharedHelpers.isPositive(playerId < 0L ? -1 : playerId == 0L ? 0 : 1)) {
                DispatchLogs.logPlayer(player, decodeString(603, 674, -1208));
            } else {
                PreloadManager manager = getPreloadManager(controller);
                long currentId = player.playerId;
                Object[] args = ArgArrays.newSingle();
                ArrayValues.setLong(args, 0, currentId);
                EventDispatcher dispatcher = PreloadManager.findDispatcher(manager, decodeString(674, 688, -306), args, currentId);
                if (dispatcher == null) {
                    failAndReset(controller, player, decodeString(688, 778, -5407));
                } else {
                    Object[] noArgs = new Object[0];
                    EventDispatcher.log(dispatcher, decodeString(778, 783, -3601), noArgs);
                    EventDispatcher.postMessage(dispatcher.handler.obtainMessage(11), dispatcher);
                }
            }
        } catch (RemoteException e) {
            VideoPlayer.reportException(player, decodeString(783, 819, -9743), e);
        } finally {
            // Runs on every path, so the request, counts and pending state are cleared even when
            // the lookup fails.
            reset(controller);
        }
    }

    /**
     * Returns the controller and player to idle: rate 1.0, no pending seek, a new empty MediaItem
     * and IDLE status. The player id and renderSurface are left as they are.
     */
    public static void reset(PrefetchController controller) {
        controller.prefetchBehindCount = 0;
        controller.prefetchAheadCount = 0;
        controller.prefetchRequest = null;
        VideoPlayer player = controller.player;
        AtomicInteger instanceCount = VideoPlayer.instanceCount;
        player.playbackRate = 1.0F;
        controller.pendingPositionUs = 0L;
        controller.pendingDurationUs = 0L;
        player.pendingSeekId = 0L;
        player.shouldPlay = false;
        player.isBuffering = false;
        player.pendingState.set(new MediaItem());
        player.lastStatus.set(PlaybackStatus.IDLE);
        List events = player.pendingEvents;
        // The list is cleared and lastEventTime is set to -1 under the list's own lock, so code
        // synchronizing on it sees both changes together.
        synchronized (events) {
            events.clear();
            player.lastEventTime = -1L;
        }
        controller.reuseAllowed = false;
    }

    /**
     * Records the error message on the player before clearing its pending positions and, for a
     * positive id, the id itself.
     */
    public static void failAndReset(PrefetchController controller, VideoPlayer player, String message) {
        VideoPlayer.setError(player, message);
        resetPendingPosition(controller);
    }

    /**
     * Under the reference's lock, an incoming state replaces the stored one only if its seq is at
     * least the stored seq. With stored seq 5, states 5 and 6 are taken and 4 is dropped.
     */
    public static void updateLastState(PrefetchController controller, MediaItem state) {
        VideoPlayer player = controller.player;
        AtomicInteger instanceCount = VideoPlayer.instanceCount;
        AtomicReference reference = player.pendingState;
        synchronized (reference) {
            if (((MediaItem) reference.get()).seq <= state.seq) {
                reference.set(state);
                boolean loading;
                // For an accepted state, isLoading is true when position is below pendingSeekId,
                // for example 40 against 100. It is false when the position is not below and the
                // state is ready, and otherwise it is left unchanged.
                if (state.position < player.pendingSeekId) {
                    loading = true;
                } else {
                    if (!state.ready) {
                        return;
                    }
                    loading = false;
                }
                player.isLoading = loading;
            }
            return;
        }
    }

    // Rethrows a checked exception without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is unchecked and erased, so the original throwable is thrown unchanged.
        // The RuntimeException return type lets callers write throw sneakyThrow(...) as a
        // statement that never completes.
        throw (T) thrown;
    }
}
