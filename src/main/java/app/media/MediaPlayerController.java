/*
 * Drives a video track through its lifecycle of prepare, load, stop and release, by delegating to
 * a `Renderer` that it creates in `prepare` and drops in `release`. `prepare` skips all work when
 * the given settings equal the current `source`; otherwise it tears down the previous session and
 * builds a new worker handler, frame holder, stats and renderer. `load` and `stop` forward to the
 * renderer with step callbacks, and fail through `ExportListener` when no renderer exists. The
 * `released` flag and the `state` counter are shared by all these methods. Map keys for reports,
 * stats and debug output are rebuilt from `ENCODED` by `decode`.
 */
package app.media;

import android.media.MediaFormat;
import android.os.Handler;
import android.view.Surface;

import java.lang.ref.WeakReference;
import java.util.AbstractMap;
import java.util.HashMap;
import java.util.Map;

public class MediaPlayerController implements MediaPlayer {
    /**
     * Packed key and label text for this class; each string is a [start, end) slice read back
     * through `decode` with its own XOR key.
     */
    private static short[] ENCODED = {7183, 7192, 7198, 7186, 7183, 7193, 7188, 7187, 7194, 7202, 7179, 7188, 7193, 7192, 7186, 7202, 7192, 7187, 7198, 7186, 7193, 7192, 7183, 7202, 7198, 7186, 7187, 7195, 7188, 7194, 7202, 7199, 7188, 7177, 7183, 7196, 7177, 7192, 7572, 7602, 7605, 7589, 4750, 4777, 4772, 4795, 4781, 10043, 10028, 10026, 10022, 10043, 10029, 10016, 10023, 10030, 10006, 10047, 10016, 10029, 10028, 10022, 10006, 10043, 10028, 10026, 10028, 10016, 10047, 10028, 10029, 10006, 10029, 10024, 10045, 10024, 1543, 1552, 1558, 1562, 1543, 1553, 1564, 1563, 1554, 1578, 1539, 1564, 1553, 1552, 1562, 1578, 1552, 1563, 1558, 1562, 1553, 1564, 1563, 1554, 1578, 1552, 1563, 1556, 1559, 1561, 1552, 1553, 4459, 4476, 4474, 4470, 4459, 4477, 4464, 4471, 4478, 4422, 4463, 4464, 4477, 4476, 4470, 4422, 4458, 4461, 4470, 4457, 4422, 4457, 4459, 4470, 4478, 4459, 4476, 4458, 4458, 8909, 8922, 8924, 8912, 8909, 8923, 8918, 8913, 8920, 8928, 8905, 8918, 8923, 8922, 8912, 8928, 8922, 8913, 8924, 8912, 8923, 8922, 8909, 8928, 8914, 8918, 8914, 8922, 8907, 8902, 8911, 8922, 6485, 6466, 6468, 6472, 6485, 6467, 6478, 6473, 6464, 6520, 6481, 6478, 6467, 6466, 6472, 6520, 6466, 6473, 6468, 6472, 6467, 6466, 6485, 6520, 6468, 6472, 6473, 6465, 6478, 6464, 6520, 6469, 6478, 6483, 6485, 6470, 6483, 6466, 2583, 2562, 2581, 2561, 2616, 2561, 2581, 2566, 2570, 2562, 2616, 2564, 2568, 2578, 2569, 2579, 5097, 5118, 5112, 5108, 5097, 5119, 5106, 5109, 5116, 5060, 5101, 5106, 5119, 5118, 5108, 5060, 5114, 5101, 5116, 5060, 5117, 5099, 5096, 9694, 9674, 9689, 9685, 9693, 9703, 9692, 9674, 9687, 9672, 9703, 9691, 9687, 9677, 9686, 9676, 1186, 1206, 1189, 1193, 1185, 1179, 1184, 1206, 1195, 1204, 1179, 1191, 1195, 1201, 1194, 1200, 1179, 1204, 1185, 1206, 1179, 1190, 1201, 1191, 1199, 1185, 1200, 6253, 6251, 6252, 6268, 2477, 2490, 2492, 2480, 2477, 2491, 2486, 2481, 2488, 2432, 2479, 2477, 2490, 2479, 2494, 2477, 2490, 2432, 2472, 2486, 2475, 2487, 2432, 2476, 2494, 2482, 2490, 2432, 2492, 2480, 2481, 2489, 2486, 2488, 5114, 5081, 5064, 5071, 5065, 5082, 5080, 5071, 5101, 5074, 5087, 5086, 5076, 5097, 5086, 5080, 5076, 5065, 5087, 5074, 5077, 5084, 5103, 5065, 5082, 5080, 5072, 4264, 4266, 4285, 4264, 4281, 4266, 4285, 4231, 4266, 4285, 4283, 4279, 4266, 4284, 4273, 4278, 4287, 4231, 4270, 4273, 4284, 4285, 4279, 4231, 4267, 4268, 4281, 4266, 4268, 4285, 4284, 135, 128, 141, 146, 132, 7344, 7335, 7329, 7341, 7344, 7334, 7339, 7340, 7333, 7325, 7346, 7344, 7335, 7346, 7331, 7344, 7335, 7325, 7348, 7339, 7334, 7335, 7341, 7325, 7345, 7350, 7331, 7344, 7350, 7335, 7334, 2115, 2172, 2161, 2160, 2170, 2119, 2160, 2166, 2170, 2151, 2161, 2172, 2171, 2162, 2113, 2173, 2151, 2160, 2164, 2161, 5361, 5370, 5367, 5371, 5360, 5373, 5370, 5363, 5300, 5346, 5373, 5360, 5361, 5371, 5300, 5373, 5370, 5300, 5297, 5351, 9117, 9098, 9100, 9088, 9117, 9099, 9094, 9089, 9096, 9136, 9116, 9115, 9102, 9117, 9115, 9136, 9113, 9094, 9099, 9098, 9088, 9136, 9116, 9115, 9102, 9117, 9115, 9098, 9099, 729, 762, 747, 748, 746, 761, 763, 748, 718, 753, 764, 765, 759, 714, 765, 763, 759, 746, 764, 753, 758, 767, 716, 746, 761, 763, 755, 1001, 1006, 1019, 1000, 1006, 965, 1000, 1023, 1017, 1013, 1000, 1022, 1011, 1012, 1021, 965, 1004, 1011, 1022, 1023, 1013, 965, 1001, 1006, 1019, 1000, 1006, 1023, 1022, 1991, 2044, 1987, 1998, 1999, 1989, 2031, 1988, 1993, 1989, 1998, 1999, 2008, 1930, 1987, 2009, 1930, 1988, 2015, 1990, 1990, 1930, 2013, 1986, 1987, 1990, 1999, 1930, 2009, 2014, 1995, 2008, 2014, 1987, 1988, 1997, 5855, 5848, 5837, 5854, 5848, 6608, 6615, 6594, 6609, 6615, 6652, 6609, 6598, 6592, 6604, 6609, 6599, 6602, 6605, 6596, 6652, 6613, 6602, 6599, 6598, 6604, 6652, 6597, 6594, 6602, 6607, 6598, 6599, 9872, 9863, 9857, 9869, 9872, 9862, 9867, 9868, 9861, 9917, 9873, 9878, 9869, 9874, 9917, 9876, 9867, 9862, 9863, 9869, 9917, 9873, 9878, 9859, 9872, 9878, 9863, 9862, 2735, 2720, 2747, 2746, 2749, 2710, 2735, 2747, 2728, 2724, 2732, 2710, 2726, 2748, 2749, 2745, 2748, 2749, 3338, 3369, 3384, 3391, 3385, 3370, 3368, 3391, 3357, 3362, 3375, 3374, 3364, 3353, 3374, 3368, 3364, 3385, 3375, 3362, 3365, 3372, 3359, 3385, 3370, 3368, 3360, 3757, 3754, 3761, 3758, 3713, 3756, 3771, 3773, 3761, 3756, 3770, 3767, 3760, 3769, 3713, 3752, 3767, 3770, 3771, 3761, 3713, 3757, 3754, 3775, 3756, 3754, 3771, 3770, 6427, 6432, 6431, 6418, 6419, 6425, 6451, 6424, 6421, 6425, 6418, 6419, 6404, 6486, 6431, 6405, 6486, 6424, 6403, 6426, 6426, 6486, 6401, 6430, 6431, 6426, 6419, 6486, 6405, 6402, 6425, 6406, 6406, 6431, 6424, 6417, 920, 955, 938, 941, 939, 952, 954, 941, 911, 944, 957, 956, 950, 907, 956, 954, 950, 939, 957, 944, 951, 958, 909, 939, 952, 954, 946, 9787, 9788, 9767, 9784, 4968, 4975, 4980, 4971, 4932, 4969, 4990, 4984, 4980, 4969, 4991, 4978, 4981, 4988, 4932, 4973, 4978, 4991, 4990, 4980, 4932, 4989, 4986, 4978, 4983, 4990, 4991};
    /**
     * Used by `release` to stop a renderer when no caller is waiting on the result.
     */
    public static final MediaRequestCallback FALLBACK_CALLBACK = new DefaultCallback(2);
    public Handler pendingHandler;
    public final ClockSource clock;
    /**
     * The host is held weakly, so `detach` must tolerate it having been collected and skips host
     * cleanup in that case.
     */
    public final WeakReference hostRef;
    /**
     * Starts true, becomes false once `prepare` builds a session, and is set back to true at the
     * end of `release`. `stop` uses it to decide whether to report and whether a missing renderer
     * is a failure.
     */
    public boolean released;
    public Object track;
    public final PlaybackStats stats;
    public SessionFinisher streamInfo;
    public final DeviceFeatureService flags;
    public PlayerListener listener;
    public final Handler mainHandler;
    public FormatSpec source;
    public Surface surface;
    public boolean ready;
    public Renderer renderer;
    public EncoderOutput frameHolder;
    /**
     * Progress marker written without locks and read by `getDebugInfo`. `stop` writes 0 then 1,
     * and `release` writes 3, 4 and 5 at successive stages.
     */
    public volatile int state;
    public final ErrorReporter3 reporter;

    private static String decode(int start, int end, int key) {
        char[] chars = new char[end - start];
        for (int index = 0; index < end - start; index++) {
            chars[index] = (char) (ENCODED[start + index] ^ key);
        }
        return new String(chars);
    }

    /**
     * Starts in the released state; no renderer exists until `prepare` runs.
     */
    public MediaPlayerController(Handler handler, DeviceFeatureService featureFlags, ClockSource clockSource, PlayerHost host, ErrorReporter3 errorReporter) {
        this.stats = new PlaybackStats();
        this.mainHandler = handler;
        this.hostRef = ArrayFactory.weakRef(host);
        this.reporter = errorReporter;
        this.flags = featureFlags;
        this.clock = clockSource;
        this.released = true;
    }

    /**
     * Host cleanup happens only when the host is still alive and a track is attached: the request
     * is removed from the host's renderer and `PlayerEvent(0)` is dispatched. Surface and track
     * are cleared in every case.
     */
    private void detach() {
        PlayerHost host = (PlayerHost) this.hostRef.get();
        if (host != null) {
            if (this.track != null) {
                RenderRequest renderRequest = (RenderRequest) this.track;
                if (renderRequest != null) {
                    host.renderer.remove(renderRequest);
                }
                host.player.dispatch(new PlayerEvent(0));
            }
        }
        this.surface = null;
        this.track = null;
    }

    /**
     * Returns null when no source is prepared; otherwise returns a one-entry map holding the
     * source buffer's value as a string.
     */
    @Override
    public Map getSourceInfo() {
        FormatSpec formatSpec = this.source;
        if (formatSpec != null) {
            AbstractMap info = MapFactory.newHashMap(1);
            info.put(decode(0, 38, 7293), String.valueOf(formatSpec.buffer.value));
            return info;
        }
        return null;
    }

    /**
     * The second entry gets `str` only when the attached track reports itself active; with no
     * track or an inactive one it gets `str2`. Both paths also record the current `state`.
     */
    @Override
    public HashMap getDebugInfo() {
        HashMap m = MapFactory.newHashMap(2);
        String str = decode(38, 42, 7616);
        String str2 = decode(42, 47, 4808);
        m.put(decode(47, 76, 10057), str);
        RenderRequest request = (RenderRequest) this.track;
        if (request != null) {
            if (request.isActive()) {
                m.put(decode(76, 108, 1653), str);
                m.put(decode(108, 137, 4377), String.valueOf(this.state));
                return m;
            }
        }
        m.put(decode(76, 108, 1653), str2);
        m.put(decode(108, 137, 4377), String.valueOf(this.state));
        return m;
    }

    @Override
    public RendererInfo getRenderer() {
        return this.renderer;
    }

    @Override
    public HashMap getStats() {
        HashMap m = CollectionFactory.newHashMap();
        PlaybackStats playbackStats = this.stats;
        m.put(decode(137, 169, 8895), playbackStats.name);
        m.put(decode(169, 207, 6439), String.valueOf(playbackStats.value));
        m.put(decode(207, 223, 2663), String.valueOf(playbackStats.count));
        long currentTimeMillis = System.currentTimeMillis();
        // Rate is `count` divided by the milliseconds elapsed since `startTime`, then narrowed to
        // int.
        m.put(decode(223, 246, 5019), String.valueOf((int) (CollectionFactory.toLong(playbackStats.count) / (currentTimeMillis - playbackStats.startTime))));
        m.put(decode(246, 262, 9656), String.valueOf(Long.valueOf(playbackStats.total)));
        m.put(decode(262, 289, 1220), playbackStats.entries.toString());
        return m;
    }

    @Override
    public TrackMediaType getMediaType() {
        return TrackMediaType.VIDEO;
    }

    @Override
    public boolean isReady() {
        return this.ready;
    }

    @Override
    public void prepare(Sink sink, TrackSettingsProvider configProvider) {
        AbstractMap m = CollectionFactory.newHashMap();
        // Records in the report whether this call will be a no-op, using the same equality test as
        // the early return below.
        m.put(decode(293, 327, 2527), configProvider.equals(this.source) ? decode(289, 293, 6169) : decode(385, 390, 225));
        ErrorReporter3 errorReporter = this.reporter;
        errorReporter.report(null, decode(354, 385, 4312), decode(327, 354, 5051), "", null, m, MapFactory.idOf(this));
        // If the settings match the current source, the existing session is kept and `sink` is
        // only posted to the main handler.
        if (configProvider.equals(this.source)) {
            HandlerDispatcher.dispatchOnHandler(this.mainHandler, sink);
            return;
        }
        errorReporter.tracker.mark(decode(390, 421, 7362));
        // Tears down any previous session before `released` is cleared, so the old renderer and
        // handler are stopped first.
        release();
        this.released = false;
        // The provider must be a `FormatSpec`, or this cast throws after the old session is
        // already released.
        this.source = (FormatSpec) configProvider;
        DeviceFeatureService featureFlags = this.flags;
        // Feature 120 selects priority -10 for the worker looper; otherwise it uses 0.
        int priority = featureFlags.isEnabled(120) ? -10 : 0;
        this.pendingHandler = LooperThreadPool.newHandler(null, LooperThreadPool.instance, decode(421, 441, 2069), priority);
        FormatSpec current = this.source;
        this.frameHolder = new EncoderOutput(this);
        String message = decode(441, 461, 5268);
        String str = current.name;
        MediaLogger.log(str, decode(327, 354, 5051), message);
        // Stats restart for each new source: the name and value come from it, and all counters and
        // entries are zeroed.
        PlaybackStats playbackStats = this.stats;
        playbackStats.name = str;
        playbackStats.value = current.buffer.value;
        playbackStats.startTime = 0;
        playbackStats.count = 0;
        playbackStats.entries.clear();
        playbackStats.total = 0;
        // Feature 90 chooses `CodecState` over `CodecController`; both share the same worker
        // handler, reporter, frame holder and buffer.
        if (featureFlags.isEnabled(90)) {
            this.renderer = new CodecState(this.pendingHandler, this.reporter, this.frameHolder, current.buffer);
        } else {
            this.renderer = new CodecController(this.pendingHandler, this.reporter, this.frameHolder, current.buffer);
        }
        this.renderer.prepare(this.mainHandler, new RendererListener(sink, current, this), str);
    }

    @Override
    public void setListener(PlayerListener listener) {
        // Locked so that a listener set from another thread is published under this object's
        // monitor.
        synchronized (this) {
            this.listener = listener;
        }
    }

    /**
     * Needs a prior successful `prepare`; if no renderer exists, the session is released and
     * `callback` fails with code 23000.
     */
    @Override
    public void load(MediaRequestCallback callback, SessionFinisher streamInfo) {
        ErrorReporter3 errorReporter = this.reporter;
        errorReporter.tracker.mark(decode(461, 490, 9199));
        errorReporter.report(null, decode(517, 546, 922), decode(490, 517, 664), "", null, null, MapFactory.idOf(this));
        this.streamInfo = streamInfo;
        Renderer renderer = this.renderer;
        if (renderer != null) {
            // Step 5 tags this forwarding callback.
            renderer.load(this.mainHandler, new StepCallback(callback, this, 5));
            return;
        }
        ExportListener exportListener = new ExportListener(23000, decode(546, 582, 1962));
        errorReporter.report(exportListener, decode(587, 615, 6563), decode(490, 517, 664), "", decode(582, 587, 5804), null, MapFactory.idOf(this));
        release();
        callback.onFailure(exportListener);
    }

    /**
     * Stores `frameProcessor` on the current frame holder, if one exists, and marks any attached
     * track as processing.
     */
    @Override
    public void setFrameProcessor(FrameProcessor frameProcessor) {
        EncoderOutput holder = this.frameHolder;
        if (holder != null) {
            holder.reporter = frameProcessor;
        }
        RenderRequest renderRequest = (RenderRequest) this.track;
        if (renderRequest != null) {
            renderRequest.processing = true;
        }
    }

    /**
     * Reporting happens only for a live session, and includes the renderer's output format
     * attributes when one is available.
     */
    @Override
    public void stop(MediaRequestCallback callback) {
        this.state = 0;
        if (!this.released) {
            ErrorReporter3 errorReporter = this.reporter;
            errorReporter.tracker.mark(decode(615, 643, 9954));
            Map map = null;
            RendererInfo rendererInfo = this.renderer;
            if (rendererInfo != null) {
                MediaFormat format = rendererInfo.getOutputFormat();
                if (format != null) {
                    map = this.reporter.tracker.newAttributes();
                    CodecUtils.putFormatEntries(format, decode(643, 661, 2761), map);
                }
            }
            errorReporter.report(null, decode(688, 716, 3806), decode(661, 688, 3403), "", (String) null, map, MapFactory.idOf(this));
        }
        RenderRequest renderRequest = (RenderRequest) this.track;
        // Processing is turned off before `detach` removes the track from the host.
        if (renderRequest != null) {
            renderRequest.processing = false;
        }
        detach();
        this.state = 1;
        Renderer renderer = this.renderer;
        if (renderer != null) {
            // Step 6 tags this forwarding callback.
            renderer.stop(this.mainHandler, new StepCallback(callback, this, 6));
        } else {
            ExportListener exportListener = null;
            // Without a renderer, stopping a live session fails with code 23000, while stopping an
            // already released controller succeeds.
            if (!this.released) {
                exportListener = new ExportListener(23000, decode(716, 752, 6518));
                ErrorReporter3 errorReporter2 = this.reporter;
                errorReporter2.report(exportListener, decode(783, 810, 4891), decode(752, 779, 985), "", decode(779, 783, 9800), null, MapFactory.idOf(this));
            }
            release();
            if (exportListener == null) {
                callback.onSuccess();
            } else {
                callback.onFailure(exportListener);
            }
        }
    }

    /**
     * Can be repeated: the source, frame holder, renderer and handler are all cleared, and the
     * renderer is stopped only while it is non-null.
     */
    @Override
    public void release() {
        this.state = 3;
        this.source = null;
        this.ready = false;
        detach();
        EncoderOutput holder = this.frameHolder;
        if (holder != null) {
            holder = null;
            this.frameHolder = holder;
        }
        Renderer renderer = this.renderer;
        if (renderer != null) {
            // Nobody waits on this stop, so the shared fallback callback receives its result.
            renderer.stop(this.mainHandler, FALLBACK_CALLBACK);
            this.renderer = null;
        }
        this.state = 4;
        // Quits the worker looper created in `prepare` after the renderer has been told to stop.
        LooperThreadPool.quitHandler(this.pendingHandler, true, false);
        this.pendingHandler = null;
        this.released = true;
        this.state = 5;
    }
}
