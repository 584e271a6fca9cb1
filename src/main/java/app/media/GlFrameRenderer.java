/*
 * Renders video frames through GL for a player session: the constructor builds a player registry
 * whose session client supplies renderHandler, and most work is posted to that handler.
 * prepareInputs turns each video track of the cache config into an input texture renderer, keyed
 * by track, and must run before renderFrame, which checks that inputs is not empty. renderFrame
 * takes one of two paths. In preload mode it pushes a frame into a per-input FrameQueue and counts
 * it in pendingFrames. Otherwise it requests a render and blocks on frameLock until
 * onFrameRendered sets frameRendered. glLock is one static lock shared by every instance, and
 * release tears the session down.
 */
package app.media;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.RectF;
import android.graphics.SurfaceTexture;
import android.net.Uri;
import android.opengl.EGLContext;
import android.opengl.GLES20;
import android.opengl.GLES30;
import android.opengl.GLUtils;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Trace;
import android.view.Surface;

import com.facebook.videolite.transcoder.base.composition.MediaEffect;

import java.io.File;
import java.io.IOException;
import java.net.URL;
import java.util.AbstractCollection;
import java.util.AbstractMap;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

public class GlFrameRenderer implements Encoder2, ListenerHost {

    /**
     * Static, so every constructor call overwrites it for all instances; prepareInputs reads it to
     * decide whether a media entry is loaded from its file.
     */
    public static boolean isPreviewMode;
    /**
     * Character table read only through decode; each caller passes its own slice bounds and key,
     * and consecutive slices follow on from each other.
     */
    private static short[] ENCODED = {9395, 9366, 9355, 9370, 9385, 9366, 9371, 9370, 9360, 9391, 9357, 9360, 9372, 9370,
            9356, 9356, 9360, 9357, 4025, 4010, 4053, 4030, 3978, 3993, 3989, 3997, 4053, 4020, 3985, 3980, 3997, 4053,
            4010, 3997, 3990, 3996, 3997, 3978, 3997, 3978, 4053, 4010, 3997, 3990, 3996, 3997, 3978, 4053, 4012, 3984,
            3978, 3997, 3993, 3996, 4053, -6803, -6810, -6807, -6806, -6812, -6803, -6839, -6789, -6799, -6810, -6805,
            -6822, -6803, -6810, -6804, -6803, -6790, -6815, -6810, -6801, -6872, -6805, -6807, -6810, -6872, -6806,
            -6803, -6872, -6809, -6810, -6812, -6799, -6872, -6803, -6810, -6807, -6806, -6812, -6803, -6804, -6872,
            -6802, -6809, -6790, -6872, -6804, -6803, -6786, -6815, -6805, -6803, -6789, -6872, -6789, -6787, -6792,
            -6792, -6809, -6790, -6788, -6815, -6810, -6801, -6872, -6809, -6792, -6803, -6810, -6872, -6801, -6812,
            -6872, -6803, -6789, -6872, -6853, 2412, 2399, 2411, 2399, 2380, 2368, 2376, 2401, 2372, 2393, 2376, 2431,
            2376, 2371, 2377, 2376, 2399, 2376, 2399, 2307, 2377, 2372, 2398, 2397, 2369, 2380, 2388, 2411, 2399, 2380,
            2368, 2376, 2309, 2308, 4082, 4033, 4085, 4033, 4050, 4062, 4054, 4095, 4058, 4039, 4054, 4065, 4054, 4061,
            4055, 4054, 4033, 4054, 4033, 3997, 4055, 4033, 4050, 4036, 4085, 4033, 4050, 4062, 4054, 3995, 3994, 1709,
            1706, 1709, 1712, 1772, 1773, 1764, 1708, 1701, 1719, 1706, 1763, 1712, 1764, 1702, 1697, 1697, 1706, 1764,
            1703, 1701, 1704, 1704, 1697, 1696, 1764, 1725, 1697, 1712, 1765, 2286, 2269, 2281, 2269, 2254, 2242, 2250,
            2275, 2246, 2267, 2250, 2301, 2250, 2241, 2251, 2250, 2269, 2250, 2269, 2177, 2269, 2250, 2241, 2251, 2250,
            2269, 2286, 2268, 2262, 2241, 2252, 2183, 2182, 455, 463, 462, 451, 459, 394, 474, 451, 474, 463, 454, 451,
            452, 463, 394, 472, 463, 452, 462, 463, 472, 451, 452, 461, 394, 478, 453, 453, 449, 394, 478, 453, 453,
            394, 454, 453, 452, 461, 394, 400, 386, 9361, 9370, 9396, 9347, 9360, 9360, 9363, 9348, 9363, 9362, 9407,
            9368, 9350, 9347, 9346, 9407, 9368, 9350, 9347, 9346, 3436, 3431, 3401, 3454, 3437, 3437, 3438, 3449, 3438,
            3439, 3394, 3429, 3451, 3454, 3455, 3396, 3454, 3455, 3451, 3454, 3455, 6893, 6890, 6904, 6889, 6910, 6828,
            6891, 6880, 6828, 6890, 6889, 6882, 6895, 6889, 4958, 4949, 4889, 4959, 4956, 4951, 4954, 4956, 4889, 4954,
            4939, 4956, 4952, 4941, 4944, 4950, 4951, 4889, 4959, 4952, 4944, 4949, 4956, 4957, 9916, 9871, 9915, 9871,
            9884, 9872, 9880, 9905, 9876, 9865, 9880, 9903, 9880, 9875, 9881, 9880, 9871, 9880, 9871, 9939, 9871, 9880,
            9875, 9881, 9880, 9871, 9902, 9860, 9875, 9886, 9941, 9940, 3734, 3717, 3729, 3749, 3766, 3770, 3762, 3739,
            3774, 3747, 3762, 3717, 3762, 3769, 3763, 3762, 3749, 3762, 3749, 3831, 3749, 3762, 3769, 3763, 3762, 3749,
            3831, 3761, 3766, 3774, 3771, 3762, 3763, 3831, 3744, 3774, 3747, 3775, 3831, 3762, 3759, 3764, 3762, 3751,
            3747, 3774, 3768, 3769, 3821, 3831, 4096, 4103, 4096, 4125, 4161, 4160, 4169, 4097, 4104, 4122, 4103, 4174,
            4125, 4169, 4107, 4108, 4108, 4103, 4169, 4106, 4104, 4101, 4101, 4108, 4109, 4169, 4112, 4108, 4125, 4168,
            -6998, -6996, -6977, -6992, -6995, -6979, -6991, -6982, -6981, -6996, -7032, -6985, -6982, -6981, -6991,
            -7017, -6992, -6994, -6997, -6998, -124, -6925, -6930, -6923, -6944, -6923, -6936, -6930, -6929, -6981,
            -3783, -3798, -3778, -3830, -3815, -3819, -3811, -3788, -3823, -3828, -3811, -3798, -3811, -3818, -3812,
            -3811, -3830, -3811, -3830, -3754, -3823, -3818, -3832, -3827, -3828, -3787, -3811, -3828, -3815, -3812,
            -3815, -3828, -3815, -3434, -3369, -3377, -3370, -3378, -3373, -3382, -3370, -3361, -3339, -3364, -3445,
            -3444, -3332, -3373, -3390, -3329, -3372, -3365, -3368, -3370, -3361, -3362, -3456, -3378, -3384, -3377,
            -3361, 13090, 13108, 13116, 13089, 13116, 13115, 13106, 13173, 13107, 13114, 13095, 13173, 13107, 13116,
            13115, 13116, 13094, 13117, 13116, 13115, 13106, 13173, 13095, 13104, 13115, 13105, 13104, 13095, 13173,
            13092, 13088, 13104, 13088, 13104, 13173, 13089, 13114, 13114, 13118, 13173, 13089, 13114, 13114, 13173,
            13113, 13114, 13115, 13106, 13173, 13167, 13181, 13173, 10029, 12877, 12876, 12887, 12803, 12866, 12879,
            12879, 12803, 12865, 12886, 12869, 12869, 12870, 12881, 12880, 12803, 12884, 12870, 12881, 12870, 12803,
            12881, 12870, 12887, 12886, 12881, 12877, 12870, 12871, 12815, 12803, 12884, 12870, 12803, 12875, 12866,
            12885, 12870, 12803, 12866, 12803, 12878, 12870, 12878, 12876, 12881, 12890, 12803, 12879, 12870, 12866,
            12872, 12803, 12825, 12811};
    /**
     * Created once per class load and assigned to glLock in every constructor, so EGL setup, host
     * options and each InputTexture across all renderers synchronize on the same object.
     */
    public static final Object SHARED_LOCK = CollectionHelpers.newLock();
    /**
     * Preload-mode frames submitted but not yet rendered; renderFrame increments it once per call
     * and onFrameRendered decrements it, both under frameLock, while flush waits for it to fall to
     * zero.
     */
    public int pendingFrames;
    /**
     * Stays false until the first renderFrame call finishes; while false, every frame queue's pool
     * and renderer are attached to renderConfig before use.
     */
    public boolean queuesAttached;
    /**
     * Handshake flag for the blocking render path: onFrameRendered sets it, and renderFrame
     * consumes it and resets it to false before returning.
     */
    public boolean frameRendered;
    /**
     * Set when outputs are removed from the player host, by detachOutputs or by release in encoder
     * mode; attachOutputs re-adds outputs only while it is true.
     */
    public boolean outputsDetached;
    /**
     * renderFrame reads and clears this when a wait ends without a rendered frame, rethrowing it
     * in place of a timeout.
     */
    public volatile Exception pendingError;
    /**
     * Set by cancel and cleared by prepareInputs; realtime waits in renderFrame and updateTexture
     * stop early once it is true.
     */
    public volatile boolean cancelled;
    /**
     * Track key to TextureFrameRenderer; filled by prepareInputs and emptied by setCacheConfig
     * before the rebuild.
     */
    public final Map inputs = Factory.newMap();
    /**
     * Output index to output target; setOutputSurface always stores under index 0, and attach,
     * detach and release walk this map.
     */
    public final Map outputs = CollectionHelpers.newHashMap();
    /**
     * Guards pendingFrames and frameRendered, and is the monitor that renderFrame, drawFrame and
     * flush wait on.
     */
    public final Object frameLock = CollectionHelpers.newLock();
    public final GlRenderOptions options;
    public final Object glLock;
    public final ErrorKindLogger logger;
    public final Context context;
    public final RawResourceReader resourceReader;
    public final PlaybackClock playbackClock;
    public final TrackFormat trackFormat;
    /**
     * Volatile because setCacheConfig may replace it while prepareInputs later reads it on another
     * call.
     */
    public volatile CacheConfig cacheConfig;
    public final CodecSource codecSource;
    /**
     * From options with a 60000 ms default; used as the step for every long latch and monitor wait
     * in this class.
     */
    public final int timeoutMs;
    /**
     * From options with a 1000 ms default; bounds only the wait on the session's release latch in
     * release.
     */
    public final int shortTimeoutMs;
    /**
     * Non-null only when the constructor created its own thread; finalize and release quit it.
     */
    public final HandlerThread handlerThread;
    public final Handler handler;
    public final HostSettings settings;
    public final Launcher launcher;
    public final PlayerHost2 playerHost;
    /**
     * The session client's handler; effect changes, draw tasks and the input, bitmap and release
     * messages are all posted here, in the order they are called.
     */
    public final Handler renderHandler;
    /**
     * Optional loader taken from options; when null, prepareInputs opens file and URL sources
     * itself through UriOpener.
     */
    public DataSourceInfo dataSourceInfo;
    /**
     * Forced true in preload mode, otherwise copied from codecSource.isRealtime(); when true,
     * drawFrame does nothing and the surface output is marked realtime.
     */
    public boolean asyncMode;
    /**
     * Non-null only in preload mode; whether it is null selects the queue path in renderFrame and
     * the extra work in flush and release.
     */
    public final Map frameQueues;
    /**
     * Built only in preload mode from the resource reader, the session's output surface and its GL
     * context; attached to every frame pool and queue renderer on the first renderFrame.
     */
    public RenderConfig renderConfig;
    /**
     * When set, prepareInputs rounds texture sizes up to a multiple of 16 and crops back to the
     * real content.
     */
    public boolean alignTo16;
    /**
     * Passed as the flag to requestRender on the blocking path only; the queue path always passes
     * false.
     */
    public boolean looping;
    /**
     * Selects two buffers instead of one for the surface output in setOutputSurface.
     */
    public final boolean surfaceInput;
    public boolean trackFrames;
    /**
     * Read from the default-rotation option; when true, drawFrame returns at once and the surface
     * output is marked realtime.
     */
    public boolean drawDisabled;

    // Decodes a slice of ENCODED with the given XOR key.
    private static String decode(int start, int end, int key) {
        // Output length is end - start, with start inclusive and end exclusive; decode(511, 512,
        // -4) yields one character. The cast to char keeps the low 16 bits, so negative table
        // entries paired with negative keys still produce valid characters.
        char[] chars = new char[end - start];
        for (int i = 0; i < end - start; i++) {
            chars[i] = (char) (ENCODED[start + i] ^ key);
        }
        return new String(chars);
    }

    /**
     * Setup order matters: options, then the handler, then the required host settings, then config
     * flags, EGL setup, the registry and the session. renderHandler and the preload state both
     * come from the session client, so they can only be read after the registry is initialized.
     */
    public GlFrameRenderer(Context context, EGLContext eglContext, RawResourceReader resourceReader,
            TrackFormat trackFormat, CacheConfig cacheConfig, GlRenderOptions options, CodecSource codecSource) {
        this.options = options;
        this.glLock = SHARED_LOCK;
        // Falls back to ErrorKindLogger.SYSTRACE when no logger is supplied in options.
        this.logger = (ErrorKindLogger) options.get(GlRenderOptions.KEY_LOGGER, ErrorKindLogger.SYSTRACE);
        this.context = context;
        this.resourceReader = resourceReader;
        this.playbackClock = new PlaybackClock();
        this.trackFormat = trackFormat;
        this.cacheConfig = cacheConfig;
        this.codecSource = codecSource;
        isPreviewMode = codecSource.isPreviewMode();
        // Both timeouts go through toInt, so option values may be boxed numbers of any kind.
        this.timeoutMs = SharedHelpers.toInt(options.get(GlRenderOptions.KEY_TIMEOUT_MS, 60000));
        this.shortTimeoutMs = SharedHelpers.toInt(options.get(GlRenderOptions.KEY_SHORT_TIMEOUT_MS, 1000));
        RenderKey handlerKey = GlRenderOptions.KEY_HANDLER;
        SharedChecks.checkKey(handlerKey, 0);
        Map values = options.values;
        Handler providedHandler = (Handler) values.get(handlerKey);
        // Handler choice: a supplied handler is used without a thread of its own. With
        // KEY_OWN_THREAD false, a new HandlerThread is created, named from a decoded prefix plus
        // this instance's identity. With it true, there is no handler at all, and the callback
        // handler below falls back to the main looper.
        if (providedHandler != null) {
            this.handlerThread = null;
            this.handler = providedHandler;
        } else if (!SharedHelpers.toBoolean(options.get(GlRenderOptions.KEY_OWN_THREAD, false))) {
            StringBuilder builder = SharedHelpers.newBuilder();
            CommonUtils.appendWithIdentity(this, decode(18, 55, 4088), builder);
            String threadName = builder.toString();
            this.handlerThread = new HandlerThread(threadName);
            Looper looper = ArrayUtil.looperOf(this.handlerThread);
            Checks.notNull(looper);
            this.handler = new Handler(looper);
        } else {
            this.handlerThread = null;
            this.handler = null;
        }
        RenderKey settingsKey = GlRenderOptions.KEY_SETTINGS;
        SharedChecks.checkKey(settingsKey, 0);
        Object settingsValue = values.get(settingsKey);
        // Host settings are mandatory; without them the constructor throws the error built by
        // StateErrors.newIllegalState.
        if (settingsValue == null) {
            throw StateErrors.newIllegalState();
        }
        this.settings = (HostSettings) settingsValue;
        Handler looperSource = this.handler;
        FrameCallback frameCallback = new FrameCallback(this);
        CacheConfig initialConfig = this.cacheConfig;
        // The cast assumes the settings object is a HostSettingsImpl; its kind field picks which
        // set of config flag ids is read below.
        HostSettingsImpl settingsImpl = (HostSettingsImpl) this.settings;
        int kind = settingsImpl.kind;
        ConfigReader configReader = (ConfigReader) settingsImpl.config;
        Context hostContext = (Context) settingsImpl.context;
        SharedChecks.checkKey(this.glLock, 5);
        RegistryComponent effectComponent;
        Handler callbackHandler;
        boolean optionFlag;
        boolean experimentFlag;
        boolean extendedEgl;
        // The two branches differ only in the flag ids they read; extendedEgl can become true only
        // when kind is 0.
        if (kind != 0) {
            SharedChecks.checkKey(initialConfig, 9);
            ConfigKeys keys = ConfigKeys.DEFAULT;
            if (ConfigReader.readFlag(keys, configReader, 14832)) {
                effectComponent = new EffectComponent(0);
            } else {
                effectComponent = null;
            }
            Looper looper;
            // Runs when no handler exists (the own-thread case) or the handler has no looper;
            // callbacks then go to the main looper.
            if (looperSource == null || (looper = looperSource.getLooper()) == null) {
                looper = Looper.getMainLooper();
            }
            callbackHandler = new Handler(looper);
            optionFlag = ConfigReader.readFlag(keys, configReader, 14117);
            experimentFlag = ConfigReader.readFlag(keys, configReader, 14829);
            extendedEgl = false;
        } else {
            SharedChecks.checkKey(initialConfig, 9);
            ConfigKeys keys = ConfigKeys.DEFAULT;
            if (ConfigReader.readFlag(keys, configReader, 14181)) {
                effectComponent = new EffectComponent(0);
            } else {
                effectComponent = null;
            }
            Looper looper;
            if (looperSource == null || (looper = looperSource.getLooper()) == null) {
                looper = Looper.getMainLooper();
            }
            callbackHandler = new Handler(looper);
            optionFlag = ConfigReader.readFlag(keys, configReader, 14116);
            experimentFlag = ConfigReader.readFlag(keys, configReader, 15820);
            extendedEgl = ConfigReader.readFlag(keys, configReader, 15821);
        }
        EglSetup eglSetup = new EglSetup(this.glLock, 3);
        // extendedEgl chooses between the two flag values passed to eglSetup.init along with the
        // shared EGL context.
        int eglFlags = extendedEgl ? 8225 : 1;
        SharedChecks.checkNotNull(eglContext);
        eglSetup.init(eglContext, eglFlags);
        String hostName = decode(0, 18, 9471);
        HostConfig hostConfig = new HostConfig(hostName);
        HostKey experimentKey = HostKeys.EXPERIMENT_FLAG;
        Boolean experimentValue = experimentFlag;
        // The session reads these options: the experiment and option flags, the callback handler,
        // the frame callback bound to this renderer, the EGL setup and the shared GL lock.
        Map hostOptions = hostConfig.options;
        hostOptions.put(experimentKey, experimentValue);
        hostOptions.put(HostKeys.CALLBACK_HANDLER, callbackHandler);
        hostOptions.put(HostKeys.OPTION_FLAG, optionFlag);
        hostOptions.put(HostKeys.FRAME_CALLBACK, frameCallback);
        hostOptions.put(HostKeys.EGL_SETUP, eglSetup);
        hostOptions.put(HostKeys.GL_LOCK, this.glLock);
        HostSpec hostSpec = new HostSpec(hostConfig);
        PlayerRegistry registry = new PlayerRegistry(hostContext, hostSpec);
        // Exactly one of the effect component or the MediaButtonHandler fallback is registered
        // after the thread and connection components, each with its host set to this registry
        // first.
        registry.register(new ThreadHandlerRegistry(registry));
        registry.register(new ConnectionComponent(registry));
        if (effectComponent != null) {
            effectComponent.host = registry;
            registry.register(effectComponent);
        } else {
            RegistryComponent fallback = new MediaButtonHandler(0);
            fallback.host = registry;
            registry.register(fallback);
        }
        ExportConfig hostKey = PlayerHost2.KEY;
        // The SessionClient is bound under PlayerHost2.KEY; the getComponent lookup with the same
        // key below returns it, which the later casts to SessionClient depend on.
        registry.bind(new SessionClient(registry), hostKey);
        this.launcher = new Launcher(registry);
        PlayerRegistry launcherRegistry = this.launcher.registry;
        // initialize has to run before getComponent, otherwise the session client would not yet be
        // available from the registry.
        launcherRegistry.initialize();
        this.playerHost = (PlayerHost2) launcherRegistry.getComponent(hostKey);
        SessionListener sessionListener = new SessionListener(this);
        SessionClient session = (SessionClient) this.playerHost;
        session.listener = sessionListener;
        // Every task this class posts goes to the session's handler rather than the construction
        // handler chosen above.
        this.renderHandler = session.handler;
        RenderKey providerKey = GlRenderOptions.KEY_TEXTURE_PROVIDER;
        SharedChecks.checkKey(providerKey, 0);
        this.dataSourceInfo = (DataSourceInfo) values.get(providerKey);
        RenderKey extraKey = GlRenderOptions.KEY_EXTRA;
        SharedChecks.checkKey(extraKey, 0);
        values.get(extraKey);
        Boolean defaultOff = false;
        // Preload mode needs a resource reader, the session's GL context and an output surface
        // from its client builder; any of these missing fails construction through the Checks
        // calls.
        boolean preload = SharedHelpers.toBoolean(options.get(GlRenderOptions.KEY_PRELOAD, defaultOff));
        if (preload) {
            this.asyncMode = true;
            this.frameQueues = Factory.newMap();
            Checks.notNull(resourceReader);
            GlContext glContext = session.glState.context;
            SharedChecks.requireNonNull(glContext);
            ClientBuilder clientBuilder = session.clientBuilder;
            OutputSurface outputSurface = null;
            if (clientBuilder != null) {
                outputSurface = clientBuilder.surface;
            }
            Checks.notNull(outputSurface);
            this.renderConfig = new SessionRenderConfig(resourceReader, outputSurface, glContext);
        } else {
            // Without preload there are no frame queues, so renderFrame uses the blocking
            // handshake instead.
            this.asyncMode = codecSource.isRealtime();
            this.frameQueues = null;
            this.renderConfig = null;
        }
        // Each flag defaults to false when its option is absent.
        this.alignTo16 = SharedHelpers.toBoolean(options.get(GlRenderOptions.KEY_ALIGN_TO_16, defaultOff));
        this.looping = SharedHelpers.toBoolean(options.get(GlRenderOptions.KEY_LOOPING, defaultOff));
        this.surfaceInput = SharedHelpers.toBoolean(options.get(GlRenderOptions.KEY_SURFACE_INPUT, defaultOff));
        this.trackFrames = SharedHelpers.toBoolean(options.get(GlRenderOptions.KEY_TRACK_FRAMES, defaultOff));
        this.drawDisabled = SharedHelpers.toBoolean(options.get(GlRenderOptions.KEY_DEFAULT_ROTATION, defaultOff));
    }

    private void requestRender(long timestamp, boolean flag) {
        // In queue mode, renderFrame creates GLES30 fence syncs; if the session's GL major version
        // is below 3, this throws a runtime error instead of scheduling.
        if (this.frameQueues != null && ((SessionClient) this.playerHost).glState.context.info.majorVersion < 3) {
            throw Factory.newRuntime(decode(55, 131, -6904));
        }
        PlayerHost2 host = this.playerHost;
        Long boxedTimestamp = timestamp;
        ((SessionClient) host).frameScheduler.schedule(boxedTimestamp, flag);
    }

    /**
     * Static entry point for render completion: sets frameRendered, decrements pendingFrames and
     * wakes every waiter on frameLock, which covers both renderFrame's blocking path and flush.
     * Example: with pendingFrames at 2 it becomes 1, and a waiting flush sees progress.
     */
    public static void onFrameRendered(GlFrameRenderer renderer) {
        Object lock = renderer.frameLock;
        synchronized (lock) {
            renderer.frameRendered = true;
            renderer.pendingFrames--;
            lock.notifyAll();
        }
    }

    public static void skipToNoopListener(HashMap map, int key) {
        // Nothing happens when no listener map is stored under the key.
        AbstractMap listeners = (AbstractMap) MapLookup.get(map, key);
        if (listeners != null) {
            Iterator iterator = CollectionHelpers.iterateEntries(listeners);
            // Advances through the listeners until a no-op one is reached.
            while (iterator.hasNext()
                    && !(((ListenerEntry) IteratorHelpers.nextValue(iterator)).listener instanceof NoopListener)) {
            }
        }
    }

    @Override
    public void addEffect(MediaEffect effect, String key, int index, int position) {
        this.renderHandler.post(new AddEffectTask(this, effect, key, index, position, 0));
    }

    @Override
    public void resetEffect(int index) {
        this.renderHandler.post(new ResetEffectTask(this, index));
    }

    @Override
    public void drawFrame(long timestamp) {
        if (!this.asyncMode && !this.drawDisabled) {
            // The finally block ends this trace section even when the wait is interrupted, so
            // begin and end calls stay paired.
            Trace.beginSection(decode(131, 165, 2349));
            try {
                synchronized (this.frameLock) {
                    CountDownLatch latch = Builders.newLatch();
                    this.renderHandler.post(new DrawTask(this, latch, 0, 0, timestamp));
                    latch.await(this.timeoutMs, TimeUnit.MILLISECONDS);
                }
            } catch (InterruptedException e) {
                Errors.interruptCurrentThread();
            } finally {
                Trace.endSection();
            }
        }
    }

    @Override
    public void renderFrame(long timestamp) {
        synchronized (this) {
            try {
                Trace.beginSection(decode(165, 196, 4019));
                Map inputMap = this.inputs;
                // prepareInputs must have built at least one input first, otherwise this check
                // fails.
                Checks.checkState(!inputMap.isEmpty(), decode(196, 226, 1732));
                PlaybackClock clock = this.playbackClock;
                // The clock is updated under its own lock because every InputTexture built in
                // prepareInputs holds this same clock.
                synchronized (clock) {
                    clock.currentTime = timestamp;
                }
                Map queues = this.frameQueues;
                if (queues != null) {
                    try {
                        Trace.beginSection(decode(226, 259, 2223));
                        Iterator iterator = CollectionHelpers.entryIterator(queues);
                        while (iterator.hasNext()) {
                            Map.Entry entry = CollectionHelpers.nextEntry(iterator);
                            Integer key = (Integer) entry.getKey();
                            FrameQueue queue = (FrameQueue) entry.getValue();
                            TextureFrameRenderer inputRenderer = (TextureFrameRenderer) inputMap.get(key);
                            Checks.notNull(inputRenderer);
                            // Only on the first call: sets the pool's config and attaches the
                            // queue renderer; after the first renderFrame, queuesAttached skips
                            // this.
                            if (!this.queuesAttached) {
                                RenderConfig attachConfig = this.renderConfig;
                                Checks.notNull(attachConfig);
                                SharedChecks.checkKey(attachConfig, 0);
                                FramePool attachPool = queue.pool;
                                synchronized (attachPool) {
                                    attachPool.config = attachConfig;
                                }
                                queue.renderer.attach(attachConfig);
                            }
                            RenderConfig config = this.renderConfig;
                            FrameSource frame = inputRenderer.getFrameSource();
                            SharedChecks.checkKey(frame, 1);
                            try {
                                Object lock = queue.lock;
                                synchronized (lock) {
                                    // Each queue allows one frame in flight. If one is in flight,
                                    // the loop waits up to 5000 ms; if the count has dropped below
                                    // 1 it retries, otherwise it throws. Example: inFlight is 1
                                    // and after 5000 ms still 1, so it throws; if a consumer
                                    // brought it to 0, the loop takes the slot.
                                    while (true) {
                                        int inFlight = queue.inFlight;
                                        if (inFlight >= 1) {
                                            lock.wait(5000L);
                                            if (queue.inFlight < 1) {
                                                continue;
                                            }
                                            throw Factory.newRuntime(decode(259, 300, 426));
                                        }
                                        queue.inFlight = inFlight + 1;
                                        FramePool pool = queue.pool;
                                        FramePoolBuffer buffer;
                                        synchronized (pool) {
                                            // A pool that was never attached has no config and
                                            // cannot give out buffers.
                                            if (pool.config == null) {
                                                throw StateErrors.newIllegalState();
                                            }
                                            LinkedList free = pool.free;
                                            // An empty free list allocates a new buffer sized from
                                            // the frame and counts it in allocated, which release
                                            // later compares with the free list size.
                                            if (free.isEmpty()) {
                                                NamedTag inputTag = new InputTag();
                                                inputTag.name = decode(300, 320, 9462);
                                                NamedTag outputTag = new OutputTag();
                                                outputTag.name = decode(320, 341, 3339);
                                                ErrorKindLogger poolLogger = pool.logger;
                                                buffer = new FramePoolBuffer(poolLogger, inputTag, outputTag, false);
                                                if (frame.getSize() == null) {
                                                    throw StateErrors.newIllegalState();
                                                }
                                                FrameSize size = frame.getSize();
                                                SharedChecks.checkNotNull(size);
                                                int width = size.width;
                                                FrameSize sizeAgain = frame.getSize();
                                                SharedChecks.checkNotNull(sizeAgain);
                                                buffer.allocate(width, sizeAgain.height, frame.getFormat());
                                                RenderConfig poolConfig = pool.config;
                                                SharedChecks.checkNotNull(poolConfig);
                                                buffer.attach(poolConfig);
                                                pool.allocated++;
                                            } else {
                                                // Reuses the oldest free buffer; a null entry in the
                                                // free list is treated as a state error.
                                                buffer = (FramePoolBuffer) free.remove(0);
                                                if (buffer == null) {
                                                    throw StateErrors.newIllegalState();
                                                }
                                            }
                                            // Stamped under the pool lock so the buffer carries
                                            // the timestamp of the frame rendered into it.
                                            buffer.metadata.timestamp = frame.getTimestamp();
                                        }
                                        queue.renderer.render(config, frame, buffer);
                                        GlFence fence = queue.fence;
                                        // A fence is created right after rendering into the buffer
                                        // and checked for GL errors; a zero sync handle means
                                        // creation failed and the frame is abandoned with a
                                        // runtime error.
                                        fence.sync = GLES30.glFenceSync(37143, 0);
                                        GlErrors.check(decode(341, 355, 6796));
                                        if (fence.sync == 0L) {
                                            throw Factory.newRuntime(decode(355, 379, 4921));
                                        }
                                        // Flushing submits the render and the fence to the GPU
                                        // before the buffer is published to pending, so a consumer
                                        // waiting on the fence does not wait on unsubmitted
                                        // commands.
                                        GLES20.glFlush();
                                        queue.pending.add(buffer);
                                        lock.notifyAll();
                                        break;
                                    }
                                }
                            } catch (InterruptedException e) {
                                throw Errors.propagate(e);
                            }
                        }
                        // Counted once per renderFrame call, not per queue: with two inputs,
                        // pendingFrames still rises by one.
                        synchronized (this.frameLock) {
                            this.pendingFrames++;
                        }
                        // Queue mode does not wait for the render; flush is where the caller waits
                        // for pendingFrames to drain.
                        requestRender(timestamp, false);
                    } finally {
                        Trace.endSection();
                    }
                } else {
                    try {
                        try {
                            Trace.beginSection(decode(379, 411, 9981));
                            Object lock = this.frameLock;
                            synchronized (lock) {
                                // Loops until onFrameRendered sets the flag. In realtime mode it
                                // waits in steps of timeoutMs until the total reaches 10000 ms,
                                // stopping early on a frame or on cancel. With timeoutMs 4000 that
                                // is three waits (4000, 8000, 12000); with 60000 it is one wait.
                                while (!this.frameRendered) {
                                    requestRender(timestamp, this.looping);
                                    try {
                                        if (this.codecSource.isRealtime()) {
                                            long waited = 0L;
                                            do {
                                                long step = this.timeoutMs;
                                                lock.wait(step);
                                                waited += step;
                                            } while (!this.frameRendered && !this.cancelled && waited < 10000L);
                                        } else {
                                            lock.wait(this.timeoutMs);
                                        }
                                        // No frame: a stored pendingError is taken and cleared.
                                        // With none, a RenderTimeoutException is thrown; a checked
                                        // error is wrapped in a runtime exception with a formatted
                                        // message, and a runtime error is rethrown as is.
                                        if (!this.frameRendered) {
                                            Exception error = this.pendingError;
                                            this.pendingError = null;
                                            if (error == null) {
                                                throw new RenderTimeoutException();
                                            }
                                            if (!(error instanceof RuntimeException)) {
                                                StringBuilder builder = SharedHelpers.newBuilder();
                                                throw Decorations.newRuntime(
                                                        Messages.format(decode(411, 461, 3799), builder, error), error);
                                            }
                                            throw (RuntimeException) error;
                                        }
                                    } catch (InterruptedException e) {
                                        // Interruption ends the wait loop; the flag is still reset
                                        // below and the method returns normally.
                                        break;
                                    }
                                }
                                // Consumed so the next call waits for a fresh completion rather
                                // than seeing this one.
                                this.frameRendered = false;
                            }
                        } catch (IllegalStateException e) {
                            throw e;
                        }
                    } finally {
                        Trace.endSection();
                    }
                }
                // Set on both paths, so queue attachment happens only on the very first frame.
                this.queuesAttached = true;
            } finally {
                Trace.endSection();
            }
        }
    }

    @Override
    public SurfaceTexture getSurfaceTexture(int index) {
        Map map = this.inputs;
        Integer key = index;
        Checks.checkState(map.containsKey(key), decode(461, 491, 4201));
        try {
            Object value = map.get(key);
            Checks.notNull(value);
            InputTexture texture = ((TextureFrameRenderer) value).texture;
            if (texture.external) {
                return null;
            }
            texture.readyLatch.await(5000L, TimeUnit.MILLISECONDS);
            return texture.surfaceTexture;
        } catch (InterruptedException e) {
            return null;
        }
    }

    @Override
    public void prepareInputs() {
        synchronized (this) {
            this.cancelled = false;
            // Only video tracks are read; the tracks map must not be null.
            HashMap tracks = this.cacheConfig.tracksOf(TrackType.VIDEO);
            Checks.notNull(tracks);
            Iterator iterator = CollectionHelpers.iterateEntries(tracks);
            while (iterator.hasNext()) {
                Map.Entry entry = CollectionHelpers.nextEntry(iterator);
                // Only the first item of each track's playlist supplies the source.
                MediaEntry mediaEntry = CommonUtils.elementAt(((PlaylistUrl) entry.getValue()).items, 0);
                SourceLocation location = mediaEntry.location;
                File file = location.file;
                URL url = location.url;
                MediaInfo info;
                boolean fromFile;
                try {
                    // A location of kind NONE has no source to load and raises an error.
                    if (location.kind == SourceKind.NONE) {
                        throw Decorations.newError();
                    }
                    // preferFile uses the static preview flag; a file source is loaded through
                    // ExifBitmapLoader and marks the input fromFile, while every other source
                    // leaves fromFile false.
                    if (mediaEntry.preferFile(isPreviewMode)) {
                        Checks.notNull(file);
                        info = new ExifBitmapLoader(0).loadFromUri(Uri.fromFile(file));
                        fromFile = true;
                    } else {
                        // URL sources go through dataSourceInfo when present, otherwise the URL is
                        // parsed and opened as a Uri; without a URL, the file is used the same
                        // way.
                        if (url != null) {
                            DataSourceInfo provider = this.dataSourceInfo;
                            if (provider != null) {
                                info = provider.loadFromUrl(url);
                            } else {
                                Uri uri = UriParser.parse(url.toString());
                                Context appContext = this.context;
                                SharedChecks.checkKey(uri, 0);
                                info = UriOpener.openUri(appContext, uri, false);
                                Checks.notNull(info);
                            }
                        } else {
                            Checks.notNull(file);
                            DataSourceInfo provider = this.dataSourceInfo;
                            if (provider != null) {
                                info = ArrayUtil.loadFromFile(provider, file);
                            } else {
                                String uri = Uri.fromFile(file).toString();
                                info = UriOpener.openUriString(this.context, uri);
                                Checks.notNull(info);
                            }
                        }
                        fromFile = false;
                    }
                } catch (IOException e) {
                    throw Errors.propagate(e);
                }
                Checks.notNull(info);
                // Dimensions are rounded up to a multiple of 16 when alignment is enabled.
                int width = info.width;
                int alignedWidth = width;
                boolean align = this.alignTo16;
                // Example: width 1080 gives 1080 % 16 = 8, so alignedWidth = 1080 / 16 * 16 + 16 =
                // 1088; height 1920 is already a multiple and stays 1920.
                if (align && width % 16 != 0) {
                    alignedWidth = width / 16 * 16 + 16;
                }
                int height = info.height;
                int alignedHeight = height;
                if (align && height % 16 != 0) {
                    alignedHeight = height / 16 * 16 + 16;
                }
                int rotation = info.rotation;
                int orientation = info.orientation;
                TextureSpec spec = new TextureSpec(alignedWidth, alignedHeight, rotation, orientation);
                Integer key = (Integer) entry.getKey();
                PlaybackClock clock = this.playbackClock;
                // Encoder sources change how InputTexture behaves and how updateTexture waits.
                boolean encoder = this.codecSource instanceof EncoderSource;
                Object lock = this.glLock;
                InputTexture texture = new InputTexture(spec, clock, lock, encoder, fromFile);
                // The second argument is true only for inputs not loaded from a file.
                TextureFrameRenderer inputRenderer = new TextureFrameRenderer(texture, !fromFile);
                String tagName = decode(491, 511, -6946);
                ((NamedTag) inputRenderer.tag).name = tagName;
                // The annotation text holds the original width and height, then the rotation, plus
                // a suffix when alignment padded the texture.
                StringBuilder builder = Builders.newBuilder(width);
                builder.append(decode(511, 512, -4));
                builder.append(height);
                Decorations.append(builder);
                builder.append(decode(512, 521, -7039));
                builder.append(rotation);
                // The crop keeps texture coordinates inside the real content: for 1080 by 1920
                // aligned to 1088 by 1920 the rectangle is 0,0 to about 0.9926,1.0.
                if (align && (width % 16 != 0 || height % 16 != 0)) {
                    builder.append(decode(554, 582, -3398));
                    inputRenderer.crop = new RectF(0.0F, 0.0F, (float) width / alignedWidth,
                            (float) height / alignedHeight);
                }
                // A repeated key replaces the earlier input renderer.
                this.inputs.put(key, inputRenderer);
                Map queues = this.frameQueues;
                if (queues != null) {
                    ErrorKindLogger queueLogger = this.logger;
                    // In preload mode each input gets its own queue under the same key, which
                    // renderFrame pairs with the input.
                    queues.put(key, new FrameQueue(queueLogger));
                }
                LogAnnotations annotations = this.logger.annotations;
                String annotationKey = decode(521, 554, -3720);
                String annotationValue = builder.toString();
                // The key is the same on every iteration, so with several tracks only the last
                // track's text remains in the annotations.
                synchronized (annotations) {
                    annotations.entries.put(annotationKey, annotationValue);
                }
            }
            Map inputMap = this.inputs;
            Map queues = this.frameQueues;
            // Sent after every input is built, so the render handler receives the complete maps.
            MessageDispatcher.send(this.renderHandler, inputMap, this, queues, 45);
        }
    }

    @Override
    public void attachOutputs() {
        if (this.outputsDetached) {
            Iterator iterator = CollectionHelpers.entryIterator(this.outputs);
            while (iterator.hasNext()) {
                Map.Entry entry = CollectionHelpers.nextEntry(iterator);
                OutputRegistry registry = PlayerHosts.outputsOf(this.playerHost);
                int index = MapEntries.intKey(entry);
                registry.addOutput((OutputTarget) entry.getValue(), index);
                this.outputsDetached = false;
            }
        }
    }

    @Override
    public void detachOutputs() {
        Iterator iterator = CollectionHelpers.entryIterator(this.outputs);
        while (iterator.hasNext()) {
            Map.Entry entry = CollectionHelpers.nextEntry(iterator);
            PlayerHosts.outputsOf(this.playerHost).removeOutput(MapEntries.intKey(entry), entry.getValue());
            this.outputsDetached = true;
        }
    }

    @Override
    public void addListener(RenderListener listener) {
    }

    @Override
    public void addListenerOnExecutor(RenderListener listener, ListenerExecutor executor) {
    }

    @Override
    public void updateEffect(MediaEffect effect, String key, int index) {
        this.renderHandler.post(new UpdateEffectTask(this, effect, key, index, 0));
    }

    @Override
    public void removeEffect(int index) {
        this.renderHandler.post(new IndexedTask(this, index, 13));
    }

    @Override
    public void setOutputSurface(Surface surface) {
        SurfaceConfig surfaceConfig = new SurfaceConfig(surface, false);
        surfaceConfig.mode = 0;
        TrackFormat format = this.trackFormat;
        surfaceConfig.rotation = (format.sensorRotation + format.displayRotation) % 360;
        ErrorKindLogger outputLogger = this.logger;
        SurfaceOutput output = new SurfaceOutput(outputLogger, surfaceConfig);
        TimeUnit unit = TimeUnit.NANOSECONDS;
        // Start and end times of -1 are set before the output is registered.
        output.startTime = -1L;
        output.endTime = -1L;
        output.timeUnit = unit;
        // Realtime whenever drawFrame would skip drawing; surfaceInput doubles the buffer count to
        // 2.
        output.realtime = this.asyncMode || this.drawDisabled;
        output.bufferCount = this.surfaceInput ? 2 : 1;
        CollectionHelpers.putInt(output, this.outputs, 0);
        PlayerHosts.outputsOf(this.playerHost).addOutput(output, 0);
    }

    @Override
    public void updateTexture(int index, Bitmap bitmap) {
        CodecSource source = this.codecSource;
        boolean isEncoder = source instanceof EncoderSource;
        if (!isEncoder) {
            // Called only for its key check and its wait on the ready latch; the returned texture
            // is not used.
            getSurfaceTexture(index);
        }
        Object value = CollectionHelpers.getByInt(this.inputs, index);
        Checks.notNull(value);
        InputTexture texture = ((TextureFrameRenderer) value).texture;
        if (isEncoder) {
            try {
                // Waits up to 5000 ms for the texture to be ready; an interrupt ends the wait
                // without an error.
                texture.readyLatch.await(5000L, TimeUnit.MILLISECONDS);
            } catch (InterruptedException e) {
            }
        }
        if (isEncoder) {
            CountDownLatch latch = Builders.newLatch();
            try {
                MessageDispatcher.send(this.renderHandler, latch, texture, bitmap, 44);
                // Realtime waits in steps of timeoutMs, returning once the latch reaches zero, on
                // cancel, or when the total reaches 10000 ms; non-realtime waits a single
                // timeoutMs.
                if (source.isRealtime()) {
                    long waited = 0L;
                    do {
                        long step = this.timeoutMs;
                        latch.await(step, TimeUnit.MILLISECONDS);
                        waited += step;
                        if (latch.getCount() <= 0L || this.cancelled) {
                            return;
                        }
                    } while (waited < 10000L);
                    return;
                }
                latch.await(this.timeoutMs, TimeUnit.MILLISECONDS);
                return;
            } catch (InterruptedException e) {
                throw Errors.propagate(e);
            }
        }
        GlTexture glTexture = texture.glTexture;
        // GL calls act on whatever context is current on the calling thread; nothing is uploaded
        // when the texture has no GL texture.
        if (glTexture != null) {
            GLES20.glBindTexture(3553, glTexture.id);
            GLUtils.texImage2D(3553, 0, bitmap, 0);
            GLES20.glFlush();
        }
    }

    @Override
    public void setCacheConfig(CacheConfig config) {
        this.cacheConfig = config;
        this.inputs.clear();
        Map queues = this.frameQueues;
        if (queues != null) {
            queues.clear();
        }
        prepareInputs();
    }

    @Override
    public void cancel() {
        this.cancelled = true;
    }

    @Override
    public void finalize() {
        HandlerThread thread = this.handlerThread;
        if (thread != null) {
            thread.quitSafely();
            try {
                thread.join(1000L);
            } catch (InterruptedException e) {
                Errors.interruptCurrentThread();
            }
        }
    }

    @Override
    public void flush() {
        if (this.frameQueues != null) {
            try {
                Object lock = this.frameLock;
                synchronized (lock) {
                    int current;
                    for (int previous = this.pendingFrames; previous > 0; previous = current) {
                        lock.wait(this.timeoutMs);
                        current = this.pendingFrames;
                        if (current >= previous) {
                            StringBuilder builder = SharedHelpers.newBuilder().append(decode(582, 634, 13141))
                                    .append(previous);
                            throw Failures.withCount(decode(634, 635, 9997), builder, current);
                        }
                    }
                }
            } catch (InterruptedException e) {
            }
        }
    }

    @Override
    public final void release() {
        // Message 38 goes to the render handler first. Each queue then returns its current and
        // pending buffers to the pool, the pool is checked to have every allocated buffer back,
        // and the queue renderer is released.
        MessagePoster.post(this.renderHandler, this, 38);
        Map queues = this.frameQueues;
        if (queues != null) {
            Iterator iterator = CollectionHelpers.valueIterator(queues);
            while (iterator.hasNext()) {
                FrameQueue queue = (FrameQueue) iterator.next();
                synchronized (queue.lock) {
                    FramePoolBuffer current = queue.current;
                    if (current != null) {
                        queue.pool.recycle(current);
                        queue.current = null;
                    }
                    for (FramePoolBuffer buffer : (List<FramePoolBuffer>) queue.pending) {
                        queue.pool.recycle(buffer);
                    }
                    FramePool pool = queue.pool;
                    synchronized (pool) {
                        try {
                            int allocated = pool.allocated;
                            AbstractCollection free = pool.free;
                            // A mismatch means buffers were never returned: allocated 3 with 2
                            // free throws an IllegalStateException naming both counts.
                            if (allocated != free.size()) {
                                throw SharedHelpers.newIllegalState(CollectionHelpers.appendToString(
                                        SharedHelpers.newBuilder().append(decode(635, 690, 12835)).append(allocated)
                                                .append(' '),
                                        free.size()));
                            }
                            Iterator freeIterator = free.iterator();
                            SharedChecks.requireNonNull(freeIterator);
                            while (freeIterator.hasNext()) {
                                freeIterator.next();
                            }
                        } catch (Exception e) {
                            throw Errors.propagate(e);
                        }
                    }
                    queue.renderer.release();
                }
            }
        }
        boolean isEncoder = this.codecSource instanceof EncoderSource;
        // In encoder mode, outputs are removed from the player host before the registry is
        // destroyed.
        if (isEncoder) {
            Iterator iterator = CollectionHelpers.entryIterator(this.outputs);
            while (iterator.hasNext()) {
                Map.Entry entry = CollectionHelpers.nextEntry(iterator);
                PlayerHosts.outputsOf(this.playerHost).removeOutput(MapEntries.intKey(entry), entry.getValue());
                this.outputsDetached = true;
            }
        }
        // Destroys the whole registry, including the session client that owns renderHandler.
        this.launcher.registry.destroy();
        if (isEncoder) {
            PlayerHost2 host = this.playerHost;
            int timeout = this.shortTimeoutMs;
            // In encoder mode it waits up to shortTimeoutMs for the session's release latch; a
            // null latch skips the wait.
            CountDownLatch latch = ((SessionClient) host).releaseLatch;
            if (latch != null) {
                long waitMs = timeout;
                try {
                    latch.await(waitMs, TimeUnit.MILLISECONDS);
                } catch (InterruptedException e) {
                }
            }
        }
        NoopListener noop = NoopListener.INSTANCE;
        HandlerThread ownThread = this.handlerThread;
        // Quits the thread only when this instance created it; a supplied handler's thread is left
        // running.
        if (ownThread != null) {
            ownThread.quitSafely();
        }
    }
}
