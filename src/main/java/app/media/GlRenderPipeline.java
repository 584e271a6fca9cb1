/*
 * Moves GPU frames through a chain of layer render stages on a render-thread Handler, then hands
 * the results to per-layer draw targets and to an optional frame recorder. Frames enter through
 * dispatchFrame. It either queues a what-3 message, which handleMessage passes to processFrame, or
 * it posts a FrameTaskRunnable through renderFrame and blocks on a latch. processFrame calls
 * applyTransform, which feeds each active LayerEntry's output into the next entry. Events arrive
 * through submit and postOrRun, which post them as message 1 or 2 or run handleEvent inline;
 * handleEvent forwards them to the EventRegistry or rebuilds the layers with updateLayers. State
 * shared across threads includes the in-flight counter, the GL fence handles in volatile fields,
 * and the LayerManager, whose stage list is guarded by synchronizing on the manager.
 */
package app.media;

import android.content.Context;
import android.opengl.GLES20;
import android.opengl.GLES30;
import android.os.Build;
import android.os.ConditionVariable;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.Trace;

import com.facebook.quicklog.QuickPerformanceLogger;

import java.util.AbstractCollection;
import java.util.AbstractMap;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Receives render-thread messages as the Handler.Callback of the handler built in the constructor,
 * and accepts events through the EventBus submit methods.
 */
public final class GlRenderPipeline extends ChildStage implements EventBus, Handler.Callback {

    /**
     * The five layer slots visited in order. A listener with layer type 5 is matched in slot 0
     * through the 0/5 equivalence, so type 5 has no slot of its own.
     */
    public static final int[] layerIndices = new int[]{0, 1, 2, 3, 4};

    public final Context context;
    public final boolean tracingEnabled;
    public final boolean useLayering;
    public final LayerProvider layerProvider;
    /**
     * Assigned to each SurfaceLayer that updateLayers attaches, and cleared on each one it
     * removes.
     */
    public FrameSourceProvider outputSink;          // non-final
    /**
     * Created only when hasFrameReady is set. When the recorder is enabled, processFrame blocks on
     * it for each last frame and then closes it, so the next last frame waits again.
     */
    public final ConditionVariable frameReady;

    public final LayerManager layerManager;
    public final EventRegistry dispatcher;
    public final RenderQueue renderQueue;
    public final List layerList;
    /**
     * Controls the fence wait and insert at the end of applyTransform.
     */
    public final boolean useFence;
    /**
     * Incremented once per delivered frame in processFrame and reset to 0 by a RESET event.
     * dispatchFrame compares it with maxInFlight to choose between queued and synchronous
     * rendering.
     */
    public final AtomicInteger inFlight;
    /**
     * Seeded from ContextFlags in the constructor. It is cleared after the extra transform that
     * processFrame runs on the first last frame while frameReady exists.
     */
    public boolean needsReset;      // non-final
    public float speed;             // non-final
    public final FrameCallback frameCallback;
    public final FrameRecorder frameRecorder;

    /**
     * Replaced in the constructor by a new Handler on the passed handler's looper, with this
     * object as its callback. All message codes handled in handleMessage arrive through it.
     */
    public Handler renderHandler;   // non-final, non-volatile
    public volatile Handler ownerHandler;
    public volatile GlContext glContext;
    /**
     * Written by the render side while renderFrame waits on its latch, and cleared in
     * renderFrame's finally block so a later call cannot pick up a stale frame.
     */
    public volatile GpuFrame outputFrame;
    /**
     * Fence inserted after each queued frame is processed, when awaitEnabled is set. Each new
     * fence deletes the previous one.
     */
    public volatile Long postFence;
    /**
     * Replaced before each synchronous render is posted in renderFrame.
     */
    public volatile Long preFence;
    /**
     * Waited on and deleted after the renderFrame latch is released. It is always left null
     * afterwards, because waitAndDeleteFence returns null.
     */
    public volatile Long waitFence;
    /**
     * Created fresh for each queued frame when awaitEnabled is set, and counted down only after
     * postFence has been inserted.
     */
    public volatile CountDownLatch frameLatch;
    /**
     * Checked at most stages. Frames and recorder updates are skipped when it is false, and
     * applyTransform returns its input unchanged.
     */
    public volatile boolean running;

    /**
     * Set from the session settings in attach, with false when the key is absent. When true,
     * postOrRun drops async events while there is no render handler, and applyTransform only
     * renders on the render handler's looper.
     */
    public boolean deferred;        // non-final
    public boolean awaitEnabled;
    /**
     * Rotation cache used by applyTransform. Size and rotation events are dispatched again only
     * when the frame's rotation or display rotation differs from these values.
     */
    public int lastRotation;
    public int rotationDegrees;
    public float scale;
    /**
     * View and frame dimensions that applyTransform swaps according to rotation before dispatching
     * the size events.
     */
    public int viewWidth;
    public int viewHeight;
    public int frameWidth;
    public int frameHeight;
    /**
     * Fence created at the end of the previous applyTransform when useFence is on. The next pass
     * waits on it before creating a new one.
     */
    public Long fenceSync;
    /**
     * Holds a layer list that updateLayers received before a GL context existed.
     */
    public List pendingLayers;

    public EventSink eventSink;
    public PipelineConfig config;
    /**
     * Stays 0 unless set elsewhere. With 0 and a non-negative inFlight, the check in dispatchFrame
     * fails, so every frame takes the synchronous path.
     */
    public int maxInFlight;

    /**
     * Dispatches on taskType. Type 0 wires an AttachRequest to this pipeline, type 1 back-links a
     * PipelineState, and any other type reads the deferred flag from the session settings.
     */
    public void attach(Object params) {
        TaskMessage payload = (TaskMessage) params;
        switch (payload.taskType) {
            case 0: {
                AttachRequest req = (AttachRequest) payload.payload;
                // The owner is set before validation, so even a request that fails still refers to
                // this pipeline.
                req.owner = this;
                Attacher attacher = req.attacher;
                String missing;
                // Checks the attacher, then the event sink, then the config. The first missing one
                // selects the message passed to throwUninitialized.
                if (attacher == null) {
                    missing = decodeString(879, 893, -3358);
                } else {
                    EventSink sink = req.eventSink;
                    if (sink == null) {
                        missing = decodeString(893, 923, -6026);
                    } else {
                        PipelineConfig cfg = req.config;
                        if (cfg != null) {
                            // Attaching returns here only when all three parts are present. Every
                            // other path in this case ends in a throw.
                            attacher.attach(sink, cfg, this);
                            return;
                        }
                        missing = decodeString(923, 940, -1800);
                    }
                }
                Checks.throwUninitialized(missing);
                throw null;
            }
            case 1: {
                PipelineState state = (PipelineState) payload.payload;
                state.pipeline = this;
                return;
            }
            default: {
                SessionClient deferred = (SessionClient) payload.payload;
                // The lookup defaults to false, so a settings map without the key leaves deferred
                // false.
                this.deferred = Helpers.toBoolean(ArrayUtil.getValue(SurfaceFeatureFlags.ENABLED_KEY, deferred.settings, false));
                return;
            }
        }
    }

    @Override
    public boolean handleMessage(Message message) {
        Object obj2;
        Object arg;
        switch (message.what) {
            case 1: {
                obj2 = message.obj;
                // A message without a payload is treated as an error rather than silently dropped.
                // The same check guards codes 2 and 3.
                if (obj2 == null) throw Helpers.makeError(decodeString(1039, 1063, 26384));
                handleEvent((PipelineEvent) obj2, null);
                return true;
            }
            case 2: {
                obj2 = message.obj;
                if (obj2 == null) throw Helpers.makeError(decodeString(1039, 1063, 26384));
                // The array comes from postOrRun. Index 0 holds the event and index 1 holds its
                // data.
                Object[] args = (Object[]) obj2;
                arg = args[0];
                PipelineEvent event = (PipelineEvent) arg;
                Object dataObj = args[1];
                EventData eventData = (EventData) dataObj;
                handleEvent(event, eventData);
                return true;
            }
            case 3: {
                // Frames still queued after running is cleared are dropped, but the message is
                // still reported as handled.
                if (!running) return true;
                obj2 = message.obj;
                if (obj2 == null) throw Helpers.makeError(decodeString(1039, 1063, 26384));
                Object[] args = (Object[]) obj2;
                if (awaitEnabled) {
                    // The latch is created before the frame is processed, so code that reads
                    // frameLatch waits until the post-frame fence exists.
                    frameLatch = new CountDownLatch(1);
                }
                arg = args[0];
                FrameTask task = (FrameTask) arg;
                Object frameObj = args[1];
                GpuFrame frame = (GpuFrame) frameObj;
                // Passing true for applyFilter, isLast and deliver means the frame goes through
                // the recorder steps and one transform. It then raises inFlight and dispatches
                // EventEnd.
                processFrame(GlRenderPipeline.this, frame, task, null, true, true, true);
                if (awaitEnabled) {
                    // Replaces the previous post-frame fence, deleting the old one, before the
                    // latch is released.
                    postFence = insertFence(GlRenderPipeline.this, postFence);
                    CountDownLatch latch = frameLatch;
                    if (latch != null) latch.countDown();
                }
                return true;
            }
            default:
                return true;
        }
    }

    public GlRenderPipeline(Context context,
                            Handler renderHandler,
                            Handler ownerHandler,
                            LayerProvider layerProvider,
                            ErrorKindLogger logger,
                            FrameSourceProvider outputSink,
                            boolean tracingEnabled,
                            boolean useLayering,
                            boolean hasFrameReady,
                            boolean useFence) {
        super(logger);
        // Read before any field is set; only needsReset uses it.
        boolean ownerRequested = ContextFlags.isEnabled(context);
        this.context = context;
        this.tracingEnabled = tracingEnabled;
        this.useLayering = useLayering;
        this.layerProvider = layerProvider;
        this.outputSink = outputSink;
        // The recorder is told whether this variable exists, so its behaviour follows the
        // hasFrameReady argument.
        this.frameReady = hasFrameReady ? new ConditionVariable() : null;
        this.layerManager = new LayerManager(logger);
        this.dispatcher = new EventRegistry();

        this.renderQueue = new RenderQueue(0);

        this.layerList = Helpers.newArrayList();
        // The fence path needs API 29 regardless of the flag. For example, useFence=true on API 28
        // yields false.
        this.useFence = useFence && Build.VERSION.SDK_INT >= 29;
        this.inFlight = new AtomicInteger(0);
        this.needsReset = ownerRequested;
        this.speed = 1.0f;
        this.frameCallback = new FrameCallback(this);
        // The recorder reports through ownerHandler and frameCallback, not through the render
        // handler.
        this.frameRecorder = new FrameRecorder(
            ownerHandler,
            GlRenderPipeline.this.frameCallback,
            logger,
            GlRenderPipeline.this.frameReady != null);
        // Events dispatched on the registry are routed to an EventCallback bound to this pipeline.
        this.dispatcher.setCallback(new EventCallback(this, 0));
        Looper looper = renderHandler.getLooper();
        // Only the looper of the passed handler is kept. Messages sent through the field reach
        // handleMessage because this object is the callback.
        this.renderHandler = new Handler(looper, this);
    }

    // Decodes one entry of the encoded string table.
    private static String decodeString(int start, int end, int key) {
        // The range is start-inclusive and end-exclusive. Each short is XORed with the key and
        // narrowed to a char, so start 879 and end 893 yield 14 characters.
        char[] chars = new char[end - start];
        for (int i = 0; i < chars.length; i++) {
            chars[i] = (char) (encodedStrings[start + i] ^ key);
        }
        return new String(chars);
    }

    /**
     * Slices of this table are addressed by the start/end pairs at each call site, and the ranges
     * sit end to end. Changing one entry shifts the offsets of every later entry.
     */
    private static short[] encodedStrings = {-2441, -2468, -2464, -2494, -2465, -2477, -2475, -2493, -2493, -2465, -2494, -2441, -2494, -2479, -2496, -2472, -2530, -2494, -2475, -2466, -2476, -2475, -2494, -2461, -2471, -2466, -2473, -2468, -2475, -2433, -2491, -2492, -2496, -2491, -2492, -2439, -2466, -2461, -2475, -2496, -2479, -2494, -2479, -2492, -2475, -2460, -2472, -2494, -2475, -2479, -2476, -104, -80, -79, -68, -76, -123, -68, -91, -80, -71, -68, -69, -80, -5, -89, -80, -69, -79, -80, -89, -122, -68, -69, -78, -71, -80, -102, -96, -95, -91, -96, -95, -100, -69, -122, -80, -91, -76, -89, -76, -95, -80, -127, -67, -89, -80, -76, -79, -3, -4, -11, -77, -76, -68, -71, -80, -79, -5, -724, -754, -743, -724, -754, -749, -737, -743, -753, -753, -705, -756, -759, -710, -754, -739, -751, -743, -753, -510, -451, -479, -474, -510, -480, -451, -463, -457, -479, -479, -495, -478, -473, -492, -480, -461, -449, -457, -479, -6605, -6632, -6620, -6650, -6629, -6633, -6639, -6649, -6649, -6629, -6650, -6605, -6650, -6635, -6652, -6628, -6566, -6652, -6650, -6629, -6633, -6639, -6649, -6649, -6601, -6652, -6655, -6603, -6630, -6640, -6605, -6652, -6655, -6606, -6650, -6635, -6631, -6639, -6649, -6564, -6563, -6572, -6638, -6635, -6627, -6632, -6639, -6640, -6566, -3368, -3341, -3377, -3347, -3344, -3332, -3334, -3348, -3348, -3344, -3347, -3368, -3347, -3330, -3345, -3337, -3407, -3347, -3334, -3343, -3333, -3334, -3347, -3370, -3343, -3380, -3334, -3345, -3330, -3347, -3330, -3349, -3334, -3381, -3337, -3347, -3334, -3330, -3333, -2396, -2420, -2419, -2432, -2424, -2375, -2432, -2407, -2420, -2427, -2432, -2425, -2420, -2361, -2405, -2420, -2425, -2419, -2420, -2405, -2400, -2425, -2374, -2420, -2407, -2424, -2405, -2424, -2403, -2420, -2371, -2431, -2405, -2420, -2424, -2419, -2367, -2368, -2359, -2417, -2424, -2432, -2427, -2420, -2419, -2361, -4842, -4812, -4823, -4827, -4829, -4811, -4811, -4863, -4822, -4844, -4829, -4824, -4830, -4829, -4812, -4829, -4812, -3105, -3132, -3107, -3107, -3183, -3118, -3120, -3105, -3105, -3106, -3131, -3183, -3117, -3116, -3183, -3118, -3120, -3134, -3131, -3183, -3131, -3106, -3183, -3105, -3106, -3105, -3172, -3105, -3132, -3107, -3107, -3183, -3131, -3128, -3135, -3116, -3183, -3118, -3106, -3108, -3169, -3113, -3120, -3118, -3116, -3117, -3106, -3106, -3110, -3169, -3129, -3112, -3115, -3116, -3106, -3118, -3106, -3115, -3116, -3118, -3169, -3116, -3113, -3113, -3116, -3118, -3131, -3134, -3169, -3118, -3106, -3108, -3108, -3106, -3105, -3169, -3074, -3132, -3131, -3135, -3132, -3131, -3088, -3130, -3120, -3133, -3116, -3082, -3075, -3101, -3116, -3105, -3115, -3116, -3133, -3116, -3133, -3340, -3329, -3437, -3338, -3391, -3391, -3364, -3391, -3437, -3374, -3371, -3385, -3370, -3391, -3437, -3391, -3370, -3363, -3369, -3370, -3391, -3339, -3391, -3374, -3362, -3370, -3429, -3430, -3447, -3437, -5963, -5954, -5934, -5961, -6016, -6016, -5987, -6016, -5934, -5997, -5996, -6010, -5993, -6016, -5934, -6015, -5991, -5989, -6014, -5934, -6016, -5993, -5988, -5994, -5993, -6016, -5964, -6016, -5997, -5985, -5993, -5926, -5925, -5944, -5934, -6064, -6021, -6075, -6030, -6023, -6029, -6030, -6043, -6060, -6017, -6026, -6018, -6023, -6087, -6029, -6024, -6063, -6043, -6026, -6022, -6030, -6081, -6082, -6089, -6030, -6043, -6043, -6024, -6043, -6090, -8626, -8584, -8592, -8595, -8609, -8586, -8597, -8610, -8599, -8596, -8614, -8586, -8588, -8599, -8587, -8580, -8595, -8592, -8586, -8585, -5441, -5484, -5462, -5475, -5482, -5476, -5475, -5494, -5445, -5488, -5479, -5487, -5482, -5418, -5487, -5482, -5487, -5492, -5424, -5423, -5416, -5483, -5491, -5493, -5492, -5416, -5478, -5475, -5416, -5477, -5479, -5484, -5484, -5475, -5476, -5416, -5478, -5475, -5474, -5481, -5494, -5475, -5416, -5476, -5481, -5442, -5494, -5479, -5483, -5475, -5424, -5423, -5416, -5489, -5487, -5492, -5488, -5416, -5475, -5482, -5479, -5478, -5484, -5475, -5476, -5416, -5199, -5241, -5233, -5230, -5216, -5239, -5228, -5215, -5226, -5229, -5211, -5239, -5237, -5226, -5238, -5245, -5230, -5233, -5239, -5240, -7692, -7697, -7690, -7690, -3266, -3302, -3275, -3317, -3319, -3318, -3300, -3286, -3299, -3306, -3300, -3299, -3318, -3299, -3318, -7915, -7887, -7906, -7904, -7902, -7903, -7881, -7935, -7882, -7875, -7881, -7882, -7903, -7882, -7903, -7821, -7818, -7904, -7821, -7810, -7821, -7904, -7882, -7897, -7905, -7876, -7884, -7884, -7882, -7903, -7821, -7818, -7904, -6142, -6106, -6135, -6089, -6091, -6090, -6112, -6122, -6111, -6102, -6112, -6111, -6090, -6111, -6090, -3908, -3944, -3913, -3959, -3957, -3960, -3938, -3928, -3937, -3948, -3938, -3937, -3960, -3937, -3960, -3878, -3873, -3959, -3878, -3881, -3878, -3959, -3937, -3954, -3914, -3947, -3939, -3939, -3937, -3960, -3878, -3873, -3959, -7408, -7391, -7367, -7367, -7379, -7308, -7400, -7365, -7373, -7373, -7375, -7386, -7308, -7391, -7385, -7375, -7376, -7308, -7307, -7307, -7307, -9010, -8987, -8997, -8980, -8985, -8979, -8980, -8965, -9014, -8991, -8984, -8992, -8985, -9049, -8992, -8985, -8992, -8963, -9055, -9056, -9047, -8988, -8964, -8966, -8963, -9047, -8981, -8980, -9047, -8982, -8984, -8987, -8987, -8980, -8979, -9047, -8981, -8980, -8977, -8986, -8965, -8980, -9047, -8966, -8980, -8963, -9010, -8987, -8997, -8980, -8985, -8979, -8980, -8965, -8980, -8965, -8966, -9055, -9056, -9183, -9170, -9173, -9165, -9182, -9163, -9192, -9165, -9154, -9161, -9182, -5350, -5372, -5370, -5371, -5357, -1757, -1760, -1760, -1757, -1755, -1742, -1767, -1745, -1758, -8468, -8465, -8465, -8468, -8470, -8451, -8490, -8480, -8473, -8454, -8451, -8472, -8473, -8470, -8468, -8490, -8480, -8467, -6109, -6112, -6112, -6109, -6107, -6094, -6119, -6091, -6109, -6091, -6091, -6097, -6103, -6104, -6119, -6097, -6110, -2921, -2894, -2897, -2882, -2826, -2920, -2892, -2891, -2897, -2903, -2892, -2889, -2889, -2882, -2903, -2826, -2929, -2893, -2903, -2882, -2886, -2881, -3636, -3608, -3630, -3598, -3640, -3633, -3642, -3635, -3644, -3609, -3629, -3648, -3636, -3644, -3598, -3634, -3628, -3629, -3646, -3644, -3453, -3440, -3417, -3444, -3451, -3445, -3444, -3449, -3414, -3449, -3442, -3438, -3449, -3440, -6127, -6118, -6108, -6125, -6120, -6126, -6125, -6140, -6125, -6140, -6139, -6086, -6113, -6139, -6142, -6109, -6138, -6126, -6121, -6142, -6125, -6126, -6088, -6119, -6142, -6113, -6128, -6113, -6125, -6140, -1897, -1898, -1878, -1891, -1900, -1891, -1895, -1909, -1891, -1868, -1903, -1909, -1908, -1891, -1898, -1891, -1910, 18671, 18676, 18669, 18669, 18593, 18658, 18656, 18671, 18671, 18670, 18677, 18593, 18659, 18660, 18593, 18658, 18656, 18674, 18677, 18593, 18677, 18670, 18593, 18671, 18670, 18671, 18604, 18671, 18676, 18669, 18669, 18593, 18677, 18680, 18673, 18660, 18593, 18658, 18670, 18668, 18607, 18663, 18656, 18658, 18660, 18659, 18670, 18670, 18666, 18607, 18679, 18664, 18661, 18660, 18670, 18658, 18670, 18661, 18660, 18658, 18607, 18660, 18663, 18663, 18660, 18658, 18677, 18674, 18607, 18675, 18660, 18671, 18661, 18660, 18675, 18660, 18675, 18674, 18607, 18658, 18670, 18668, 18668, 18670, 18671, 18607, 18643, 18660, 18671, 18661, 18660, 18675, 18660, 18675, 18628, 18679, 18660, 18671, 18677, 26434, 26485, 26465, 26469, 26489, 26466, 26485, 26484, 26416, 26470, 26481, 26492, 26469, 26485, 26416, 26471, 26481, 26467, 26416, 26494, 26469, 26492, 26492, 26430, 32356, 32383, 32358, 32358, 32298, 32361, 32363, 32356, 32356, 32357, 32382, 32298, 32360, 32367, 32298, 32361, 32363, 32377, 32382, 32298, 32382, 32357, 32298, 32356, 32357, 32356, 32295, 32356, 32383, 32358, 32358, 32298, 32382, 32371, 32378, 32367, 32298, 32361, 32357, 32359, 32292, 32364, 32363, 32361, 32367, 32360, 32357, 32357, 32353, 32292, 32357, 32356, 32367, 32361, 32363, 32359, 32367, 32376, 32363, 32292, 32361, 32357, 32359, 32378, 32357, 32356, 32367, 32356, 32382, 32377, 32292, 32359, 32367, 32366, 32355, 32363, 32378, 32355, 32378, 32367, 32358, 32355, 32356, 32367, 32292, 32359, 32367, 32366, 32355, 32363, 32365, 32376, 32363, 32378, 32354, 32292, 32355, 32356, 32382, 32367, 32376, 32364, 32363, 32361, 32367, 32377, 32292, 32327, 32367, 32366, 32355, 32363, 32333, 32376, 32363, 32378, 32354, 32323, 32325, 19199, 19172, 19197, 19197, 19121, 19186, 19184, 19199, 19199, 19198, 19173, 19121, 19187, 19188, 19121, 19186, 19184, 19170, 19173, 19121, 19173, 19198, 19121, 19199, 19198, 19199, 19132, 19199, 19172, 19197, 19197, 19121, 19173, 19176, 19169, 19188, 19121, 19186, 19198, 19196, 19135, 19191, 19184, 19186, 19188, 19187, 19198, 19198, 19194, 19135, 19198, 19199, 19188, 19186, 19184, 19196, 19188, 19171, 19184, 19135, 19186, 19198, 19196, 19169, 19198, 19199, 19188, 19199, 19173, 19170, 19135, 19196, 19188, 19189, 19192, 19184, 19169, 19192, 19169, 19188, 19197, 19192, 19199, 19188, 19135, 19190, 19197, 19135, 19192, 19199, 19173, 19188, 19171, 19191, 19184, 19186, 19188, 19170, 19135, 19158, 19197, 19159, 19171, 19184, 19196, 19188, 28206, 28213, 28204, 28204, 28256, 28195, 28193, 28206, 28206, 28207, 28212, 28256, 28194, 28197, 28256, 28195, 28193, 28211, 28212, 28256, 28212, 28207, 28256, 28206, 28207, 28206, 28269, 28206, 28213, 28204, 28204, 28256, 28212, 28217, 28208, 28197, 28256, 28195, 28207, 28205, 28270, 28198, 28193, 28195, 28197, 28194, 28207, 28207, 28203, 28270, 28214, 28201, 28196, 28197, 28207, 28195, 28207, 28196, 28197, 28195, 28270, 28197, 28198, 28198, 28197, 28195, 28212, 28211, 28270, 28210, 28197, 28206, 28196, 28197, 28210, 28197, 28210, 28211, 28270, 28195, 28207, 28205, 28205, 28207, 28206, 28270, 28178, 28197, 28206, 28196, 28197, 28210, 28197, 28210, 28165, 28214, 28197, 28206, 28212, 28172, 28201, 28211, 28212, 28197, 28206, 28197, 28210};

    // Posts the frame task to the given handler and waits up to 10 seconds for the produced frame.
    private final GpuFrame renderFrame(Handler handler, GpuFrame frame, FrameTask task, Integer layerIndex, boolean isLast, boolean awaitFence, boolean signalFence) {
        GpuFrame output = frame;
        try {
            try {
                Trace.beginSection(decodeString(0, 51, -2512));
                // The latch goes to the runnable. The wait ends when the latch reaches zero or
                // after 10 seconds; the result is not checked, so on timeout the code continues
                // with whatever outputFrame holds.
                CountDownLatch latch = LatchHelpers.newLatch();

                // A fence is placed before the task is posted, replacing and deleting the previous
                // preFence.
                this.preFence = insertFence(GlRenderPipeline.this, this.preFence);

                FrameTaskRunnable taskRunnable = new FrameTaskRunnable(GlRenderPipeline.this, task, frame, layerIndex, latch, 0, awaitFence, signalFence);
                handler.post(taskRunnable);

                try {
                    // An interrupt also ends the wait early and is ignored.
                    latch.await(10L, TimeUnit.SECONDS);
                } catch (InterruptedException ignored) {
                }

                // The field is always cleared here, because waitAndDeleteFence returns null.
                this.waitFence = waitAndDeleteFence(GlRenderPipeline.this.waitFence);

                // Falls back to the input frame when the render side produced no output.
                output = this.outputFrame;
                if (output == null) {
                    output = frame;
                }
                // Only intermediate frames are delivered here, with no target. Last frames are
                // returned to the caller, and dispatchFrame always passes isLast=true for layered
                // renders so it can deliver per listener itself.
                if (running && !isLast) {
                    task.output.deliver(output, null);
                }
            } catch (Throwable error) {
                GlContext ctx = this.glContext;
                if (ctx != null) {
                    GlErrorHandler.report(ctx, decodeString(51, 109, -43), error);
                }
            }
            return output;
        } finally {
            Trace.endSection();
            this.outputFrame = null;
        }
    }

    /**
     * Runs on the render thread. The isLast block handles the one-time reset, recorder input and
     * frameReady wait. The middle block chooses how to transform. The deliver block records
     * output, delivers, counts the frame and signals EventEnd.
     */
    public static final GpuFrame processFrame(GlRenderPipeline pipeline, GpuFrame input, FrameTask task, Integer layerIndex, boolean applyFilter, boolean isLast, boolean deliver) {
        boolean needsDeref = false;
        GpuFrame frame = input;
        try {
            if (isLast) {
                ConditionVariable signal = pipeline.frameReady;
                if (signal != null && pipeline.needsReset) {
                    // The transformed result is discarded. This call runs only for its side
                    // effects, such as size and rotation events and layer rendering, and only once
                    // per reset.
                    pipeline.applyTransform(input);
                    pipeline.needsReset = false;
                }

                if (pipeline.running) {
                    FrameRecorder recorder = pipeline.frameRecorder;
                    if (recorder != null) {
                        Trace.beginSection(decodeString(109, 128, -644));
                        if (recorder.enabled) {
                            // The recorder stores the input's rotation and queues the input before
                            // the optional output reuse below.
                            recorder.rotationState.rotation = input.getRotation();
                            recorder.inputFrames.push(input);
                            if (!recorder.bypass && recorder.hasOutput) {
                                FrameTexture surface = recorder.surface;
                                if (surface == null) {
                                    throw ErrorHelpers.missing();
                                }
                                RenderBuffer buf = surface.frameState;
                                // Reuse the recorded output when it is not older than the input frame.
                                if (buf.timestamp <= input.getTimestamp()) {
                                    // For example, a recorded buffer timestamped 100 against an
                                    // input at 120 replaces the frame, while one at 130 leaves the
                                    // input in place.
                                    frame = buf;
                                }
                            }
                        }
                        Trace.endSection();
                    }
                }

                if (signal != null) {
                    FrameRecorder recorder = pipeline.frameRecorder;
                    if (recorder != null && recorder.enabled) {
                        // block() returns only once the variable is open, and close() re-arms it
                        // for the next last frame.
                        signal.block();
                        signal.close();
                    }
                }
            }

            if (layerIndex != null) {
                // The layer type is set before any transform, so applyTransform sees the intended
                // layer.
                pipeline.layerManager.setLayerType(layerIndex);
            }

            // Three branches. applyFilter transforms once. Layering transforms once per slot and
            // delivers to the matching listeners. Otherwise the frame is transformed and delivered
            // later with no target, only when deliver is set.
            if (applyFilter) {
                frame = pipeline.applyTransform(frame);
            } else if (pipeline.useLayering && pipeline.layerManager.isLayered()) {
                List listeners = task.listeners();
                int listenerCount = listeners.size();
                int idx = 0;
                while (true) {
                    // Each of the five slots transforms at most once and shares the result among
                    // its accepting listeners. For listeners of types 0, 5 and 2, slot 0 renders
                    // once for both the type-0 and type-5 listeners, and slot 2 renders once.
                    int layerType = layerIndices[idx];
                    GpuFrame lastFrame = null;
                    for (int j = 0; j < listenerCount; j++) {
                        FrameDrawTarget listener = (FrameDrawTarget) listeners.get(j);
                        int id = listener.getLayerType();
                        if (listener.accepts(frame)) {
                            // Layer types 0 and 5 are treated as the same layer.
                            if (layerType == id || (layerType == 0 ? id == 5 : layerType == 5 && id == 0)) {
                                if (lastFrame == null) {
                                    pipeline.layerManager.setLayerType(layerType);
                                    lastFrame = pipeline.applyTransform(frame);
                                }
                                task.output.deliver(lastFrame, listener);
                            }
                        }
                    }
                    // The index runs 0 through 4, matching the five entries of layerIndices.
                    if (++idx >= 5) break;
                }
            } else {
                // Marks that this frame still needs a target-less delivery in the deliver block.
                // The other branches have already delivered or leave delivery to the caller.
                needsDeref = true;
                GpuFrame transformed = pipeline.applyTransform(frame);
                frame = transformed;
            }

            if (deliver) {
                if (pipeline.running) {
                    FrameRecorder recorder = pipeline.frameRecorder;
                    if (recorder != null) {
                        Trace.beginSection(decodeString(128, 148, -430));
                        if (recorder.enabled && !recorder.bypass) {
                            RenderSize size = input.getSize();
                            // Only a valid input size updates the recorder surface and sets
                            // hasOutput. hasOutput is what allows later last frames to reuse the
                            // recorded buffer.
                            if (size != null && size.isValid()) {
                                FrameTexture surface = recorder.surface;
                                if (surface != null) {
                                    surface.setSize(size.width, size.height, input.getRotation());
                                }
                                recorder.outputFrames.push(input);
                                recorder.hasOutput = true;
                            }
                        }
                        Trace.endSection();
                    }
                }

                if (needsDeref) {
                    task.output.deliver(frame, null);
                }

                // Counts each completed delivery. dispatchFrame reads this against maxInFlight,
                // and a RESET event sets it back to 0.
                pipeline.inFlight.incrementAndGet();
                pipeline.dispatcher.dispatch(EventEnd.INSTANCE, null);
                return frame;
            }
            return frame;
        } catch (Throwable error) {
            GlContext ctx2 = pipeline.glContext;
            if (ctx2 != null) {
                GlErrorHandler.report(ctx2, decodeString(148, 197, -6540), error);
            }
            return frame;
        }
    }

    /**
     * Entry point for frames from outside the render thread. It queues the frame, renders it once
     * synchronously, or renders it once per active layer slot, and it always returns the input
     * frame.
     */
    public static final GpuFrame dispatchFrame(GlRenderPipeline pipeline, GpuFrame frame, FrameTask task, boolean isLast) {
        if (pipeline.running) {
            try {
                Trace.beginSection(decodeString(197, 236, -3425));
                Handler handler = pipeline.renderHandler;
                // Without a render handler the frame is returned untouched.
                if (handler == null) {
                    return frame;
                }
                // Below the in-flight limit the frame is queued on the render handler.
                if (pipeline.inFlight.get() < pipeline.maxInFlight) {
                    // Removing earlier code-3 messages keeps only the newest frame waiting. If two
                    // frames arrive before the render thread runs, only the second is processed.
                    handler.removeMessages(3);
                    Object[] payload = CollectionHelpers.newPairArray();
                    Helpers.fillPair(task, frame, payload);
                    Util.sendMessage(handler, payload, 3);
                    // Intermediate frames are delivered at once with the unrendered input. The
                    // queued message renders them later.
                    if (pipeline.running && !isLast) {
                        task.output.deliver(frame, null);
                    }
                    return frame;
                }
                // This value goes to renderFrame as its isLast argument, which stops renderFrame
                // from delivering on its own; the per-listener deliveries below replace it.
                boolean needsDeref = true;
                // Last frames and unlayered setups need one synchronous render, whose result is
                // returned directly.
                if (isLast || !pipeline.useLayering || !pipeline.layerManager.isLayered()) {
                    return pipeline.renderFrame(handler, frame, task, null, isLast, true, true);
                }

                List listeners = task.listeners();
                int listenerCount = listeners.size();
                // The first pass marks each slot that has at least one matching, accepting
                // listener, and counts those slots into totalActive.
                boolean[] hasListeners = new boolean[5];
                int totalActive = 0;
                for (int li = 0; li < 5; li++) {
                    int layerType = layerIndices[li];
                    for (int j = 0; j < listenerCount; j++) {
                        FrameDrawTarget listener = (FrameDrawTarget) listeners.get(j);
                        // The flag is reset for every listener checked; the break after a match is
                        // what keeps it true.
                        hasListeners[li] = false;
                        int id = listener.getLayerType();
                        boolean matched;
                        if (layerType == id) {
                            matched = true;
                        } else if (layerType == 0) {
                            matched = id == 5;
                        } else {
                            matched = layerType == 5 && id == 0;
                        }
                        if (matched && listener.accepts(frame)) {
                            hasListeners[li] = true;
                            totalActive++;
                            break;
                        }
                    }
                }
                int rendered = 0;
                for (int li = 0; li < 5; li++) {
                    if (hasListeners[li]) {
                        int layerType = layerIndices[li];
                        // firstInLayer and lastInLayer become renderFrame's awaitFence and
                        // signalFence. With three active slots, the first gets (true, false), the
                        // second (false, false) and the third (false, true). A single active slot
                        // gets both true.
                        boolean firstInLayer = Helpers.isZero(rendered);
                        boolean lastInLayer = Helpers.isEqual(rendered, totalActive - 1);
                        GpuFrame frame2 = null;
                        for (int j = 0; j < listenerCount; j++) {
                            FrameDrawTarget listener = (FrameDrawTarget) listeners.get(j);
                            int id = listener.getLayerType();
                            boolean matched;
                            if (layerType == id) {
                                matched = true;
                            } else if (layerType == 0) {
                                matched = id == 5;
                            } else {
                                matched = layerType == 5 && id == 0;
                            }
                            if (matched && listener.accepts(frame)) {
                                if (frame2 == null) {
                                    // Each active slot renders once, and that output goes to every
                                    // matching listener in the slot.
                                    frame2 = pipeline.renderFrame(handler, frame, task, layerType, needsDeref, firstInLayer, lastInLayer);
                                }
                                task.output.deliver(frame2, listener);
                            }
                        }
                        rendered++;
                    }
                }
                // The rendered outputs reach listeners only through deliver; the caller gets back
                // the original frame.
                return frame;
            } catch (Throwable error) {
                GlContext ctx2 = pipeline.glContext;
                if (ctx2 != null) {
                    GlErrorHandler.report(ctx2, decodeString(236, 282, -2327), error);
                }
            } finally {
                Trace.endSection();
            }
        }
        return frame;
    }

    private final GpuFrame applyTransform(GpuFrame frame) {
        GpuFrame current = frame;
        Handler handler = this.renderHandler;
        // Renders only while running and ready, and only when there is no handler, the call is on
        // the handler's looper, or the pipeline is not deferred. A deferred call from another
        // thread returns the input unchanged.
        if (this.running && this.isReady()
                && (handler == null || Checks.areEqual(Looper.myLooper(), handler.getLooper()) || !this.deferred)) {
            Trace.beginSection(decodeString(282, 299, -4794));
            int rotation = frame.getRotation();
            // Size and rotation events are dispatched again only when one of the two rotations
            // changed since the last pass.
            if (rotation != this.lastRotation || frame.getDisplayRotation() != this.rotationDegrees) {
                this.lastRotation = rotation;
                this.rotationDegrees = frame.getDisplayRotation();
                // The view size is swapped when the total rotation is not a multiple of 180.
                // Rotation 90 with display 0 sums to 90 and uses viewHeight as width; rotation 90
                // with display 90 sums to 180 and keeps viewWidth.
                int displayWidth = (rotation + this.rotationDegrees) % 180 != 0
                    ? this.viewHeight
                    : this.viewWidth;
                int displayHeight = (this.rotationDegrees + rotation) % 180 != 0
                    ? this.viewWidth
                    : this.viewHeight;
                this.dispatcher.dispatch(new EventKey(displayWidth, displayHeight, this.scale), null);

                // Content size depends only on the display rotation. At 90 it is (frameWidth,
                // frameHeight); at 0 it is (frameHeight, frameWidth).
                int contentWidth = (this.rotationDegrees % 180 != 0)
                    ? this.frameWidth
                    : this.frameHeight;
                int contentHeight = (this.rotationDegrees % 180 != 0)
                    ? this.frameHeight
                    : this.frameWidth;
                this.dispatcher.dispatch(new EventSize(contentWidth, contentHeight), null);
                // Sends display rotation as quarter turns and the negated frame rotation. For
                // example, display 270 with rotation 90 gives (3, -90).
                this.dispatcher.dispatch(new EventRotation(this.rotationDegrees / 90, -this.lastRotation), null);
            }

            this.dispatcher.dispatch(EventBegin.INSTANCE, null);

            LayerManager layerMgr = this.layerManager;
            // The whole layer chain runs under the manager's lock, the same lock updateLayers
            // takes, so the stage list cannot be replaced during a pass.
            synchronized (layerMgr) {
                // Starts true and flips after each layer that renders, so it is true after an even
                // number of rendered layers.
                layerMgr.bufferFlag = true;
                List entries = layerMgr.stages.items;
                int count = ArrayUtil.sizeOf(entries);
                for (int idx = 0; idx < count; idx++) {
                    Object entryObj = entries.get(idx);
                    LayerEntry entry = (LayerEntry) entryObj;

                    // Uses the timestamp of the current frame, which changes as layers render, to
                    // decide whether this entry's schedule is active.
                    long time = CoreHelpers.convertTime(current.getTimestamp());
                    Layer layer = entry.layer;
                    if (layer != null && layer.isEnabled() && entry.schedule.isActiveAt(time)) {
                        GlContext ctx = layerMgr.glContext;
                        if (ctx == null) {
                            // An active layer with no GL context on the manager is an error whose
                            // message includes the entry.
                            throw Helpers.makeError(CoreHelpers.appendAndFinish(Helpers.newStringBuilder().append(decodeString(511, 577, -5384)).append(entryObj), ' '));
                        }

                        RenderSize renderSize = current.getSize();
                        if (renderSize != null && renderSize.isValid()) {
                            // The shared surface is resized to the frame size multiplied by the
                            // manager's scale, keeping the frame's rotation.
                            FrameTexture surface = LayerManager.surfaceOf(layerMgr);
                            float width = renderSize.width;
                            float layerScale = layerMgr.scale;
                            surface.setSize(Util.scaled(width, layerScale), Util.scaled(renderSize.height, layerScale), current.getRotation());
                        }

                        try {
                            LayerEntry resolvedEntry = (LayerEntry) entryObj;
                            // A null config skips rendering for this entry. A non-null config is
                            // released in every path: after the draw attempt, or at once when the
                            // frame has no texture.
                            RenderSurface config = ctx.acquireConfig();
                            FrameTexture surface = LayerManager.surfaceOf(layerMgr);
                            boolean rendered = false;
                            if (config != null) {
                                synchronized (surface) {
                                    GlTexture texture = current.getTexture();
                                    if (texture != null) {
                                        draw:
                                        try {
                                            // Each break ends the draw attempt without rendering,
                                            // and the finally block still releases the config.
                                            if (surface.getError() != null) {
                                                break draw;
                                            }
                                            RenderSize input = surface.getFrame(current);
                                            RenderSize output = current.getSize();
                                            if (output == null || input == null || !output.isValid() || !input.isValid()) {
                                                break draw;
                                            }

                                            BlitParams blitParams = resolvedEntry.blitParams;
                                            float[] inputMatrix = output.transform;
                                            float[] outputMatrix = input.transform;
                                            long timestamp = current.getTimestamp();
                                            blitParams.texture = texture;
                                            blitParams.inputTransform = inputMatrix;
                                            blitParams.outputTransform = outputMatrix;
                                            // The texture and vertex matrices both use the default
                                            // matrix; only the two transforms vary per frame.
                                            blitParams.textureMatrix = BlitParams.DEFAULT_MATRIX;
                                            blitParams.vertexMatrix = blitParams.textureMatrix;
                                            blitParams.timestamp = timestamp;

                                            // The viewport matches the surface's frame size, and
                                            // the target is cleared before the layer draws.
                                            GLES20.glViewport(0, 0, input.width, input.height);
                                            GLES20.glClearColor(0.0F, 0.0F, 0.0F, 1.0F);
                                            GLES20.glClear(16640);

                                            Layer currentLayer = resolvedEntry.layer;
                                            if (currentLayer != null) {
                                                int curW = resolvedEntry.width;
                                                int newW = input.width;
                                                // The layer is told about a new size only when the
                                                // cached width or height differs, and the cache is
                                                // updated first.
                                                if (curW != newW || resolvedEntry.height != input.height) {
                                                    resolvedEntry.width = newW;
                                                    currentLayer.onSizeChanged(newW, resolvedEntry.height = input.height);
                                                }
                                            }

                                            if (resolvedEntry.config == null) {
                                                break draw;
                                            }

                                            Layer activeLayer = resolvedEntry.layer;
                                            if (activeLayer == null || !activeLayer.isEnabled()) {
                                                break draw;
                                            }

                                            long pts = CoreHelpers.convertTime(blitParams.timestamp);
                                            // Only entries whose layer is not a ResizableLayer run
                                            // the pre-renderer; updateLayers sets this flag when
                                            // it assigns a layer.
                                            if (!resolvedEntry.resizable) {
                                                resolvedEntry.preRenderer.render(blitParams, pts);
                                            }

                                            Layer resizableLayer = resolvedEntry.layer;
                                            if (resizableLayer instanceof ZoomableLayer) {
                                                ((ZoomableLayer) resizableLayer).setZoom(resolvedEntry.zoom);
                                            }

                                            Layer activeLayer2 = resolvedEntry.layer;
                                            // A layer that reports no drawing leaves the frame
                                            // unchanged for the next entry.
                                            if (!activeLayer2.render(blitParams, pts)) {
                                                break draw;
                                            }

                                            surface.render();
                                            rendered = true;
                                        } finally {
                                            config.release();
                                        }
                                    } else {
                                        config.release();
                                    }
                                }
                            }
                            // After a successful render the error check runs and the surface
                            // output becomes the next input. continue skips the check below, which
                            // applies only when nothing rendered.
                            if (rendered) {
                                GlErrors.check(Helpers.appendAndBuild(entryObj, decodeString(396, 426, -3405), Helpers.newStringBuilder()));
                                // The rendered output becomes the input of the next layer.
                                current = LayerManager.surfaceOf(layerMgr).frameState;
                                layerMgr.bufferFlag ^= true;
                                continue;
                            }
                            GlErrors.check(Helpers.appendAndBuild(entryObj, decodeString(426, 461, -5902), Helpers.newStringBuilder()));
                        } catch (Throwable error) {
                            GlErrorHandler.report(ctx, decodeString(461, 491, -6121), error);
                        }
                    }
                }
            }
            Trace.endSection();

            // With fences on a GLES 3 context, the previous pass's fence is waited on for up to
            // 500 ms (the timeout is in nanoseconds) and deleted, then a new fence is created and
            // flushed for the next pass.
            if (this.useFence) {
                GlContext glCtx = this.glContext;
                // The fence path requires a GL context; without one it throws.
                if (glCtx == null) throw ErrorHelpers.missing();
                if (glCtx.info.majorVersion >= 3) {
                    Trace.beginSection(decodeString(491, 511, -8679));
                    Long clientWait = this.fenceSync;
                    if (clientWait != null) {
                        GLES30.glClientWaitSync(clientWait.longValue(), 1, 500000000L);
                        GLES30.glDeleteSync(clientWait.longValue());
                        this.fenceSync = null;
                    }
                    this.fenceSync = GLES30.glFenceSync(37143, 0);
                    GLES20.glFlush();
                    Trace.endSection();
                    return current;
                }
            }
        }
        return current;
    }

    /**
     * Flushes and deletes the previous fence, then creates a new one only on a GLES 3 context and
     * returns null otherwise. A missing context throws after the old fence is already deleted.
     */
    public static final Long insertFence(GlRenderPipeline pipeline, Long prev) {
        if (prev != null) {
            GLES20.glFlush();
            GLES30.glDeleteSync(prev.longValue());
        }
        GlContext ctx = pipeline.glContext;
        if (ctx == null) {
            throw ErrorHelpers.missing();
        }
        // Fence syncs need GLES 3.
        if (ctx.info.majorVersion >= 3) {
            prev = GLES30.glFenceSync(37143, 0);
            GLES20.glFlush();
            return prev;
        }
        return null;
    }

    /**
     * glWaitSync makes the GPU wait on the fence without blocking this thread; the fence is then
     * deleted. It always returns null, so callers assign the result to clear their field.
     */
    public static final Long waitAndDeleteFence(Long fence) {
        if (fence != null) {
            Trace.beginSection(decodeString(577, 597, -5146));
            GLES20.glFlush();
            long value = fence.longValue();
            GLES30.glWaitSync(value, 0, -1L);
            GLES30.glDeleteSync(value);
            Trace.endSection();
        }
        return null;
    }

    public static final void postOrRun(GlRenderPipeline pipeline, PipelineEvent event, EventData data) {
        // Async events go to the render handler as message 2 with an (event, data) pair, or as
        // message 1 when there is no data. Other events run handleEvent on the calling thread.
        if (event.isAsync()) {
            // Dropped while deferred and no render handler exists
            if (pipeline.deferred && pipeline.renderHandler == null) {
                return;
            }

            // Otherwise, post to render thread
            Handler handler = pipeline.renderHandler;
            // When not deferred, a missing render handler is an error rather than a silent drop.
            if (handler == null) {
                throw ErrorHelpers.missing();
            }
            Message msg;
            if (data != null) {
                Object[] payload = new Object[2];
                ErrorHelpers.setPair(event, data, payload);
                msg = handler.obtainMessage(2, payload);
            } else {
                msg = handler.obtainMessage(1, event);
            }
            handler.sendMessage(msg);
        } else {
            // Process immediately
            pipeline.handleEvent(event, data);
        }
    }

    /**
     * Rebuilds the layers from a new list. Each slot's entry gets its layer swapped, removed and
     * added layers get their dispatcher and sink wiring, and the manager's stage list is
     * reconciled under its lock.
     */
    public static final void updateLayers(GlRenderPipeline pipeline, List newLayers) {
        // If glContext is not yet available, store layers and return
        GlContext ctx = pipeline.glContext;
        if (ctx == null) {
            // Without a GL context the list is only stored, and nothing else changes.
            pipeline.pendingLayers = newLayers;
            return;
        }
        // After the loop, oldLayers holds only the layers missing from the new list, and
        // reusedLayers holds the new layers that were not in the previous list.
        List oldLayers = CollectionHelpers.copyList(pipeline.layerList);
        List reusedLayers = Helpers.newArrayList();
        pipeline.layerList.clear();

        List oldEntries = Helpers.newArrayList();
        int count = newLayers.size();
        for (int i = 0; i < count; i++) {
            Layer layer = (Layer) newLayers.get(i);
            pipeline.layerList.add(layer);

            // List.remove drops one equal element. A layer listed twice in the new list but once
            // in the old one is removed on its first occurrence and lands in reusedLayers on its
            // second.
            if (!oldLayers.remove(layer)) {
                reusedLayers.add(layer);
            }

            // The entry for each index comes from the provider. When its layer changes, the old
            // layer is detached and the new one is attached with the entry config's handle, if the
            // entry has a config.
            LayerEntry entry = pipeline.layerProvider.getEntry(i);
            Layer currentLayer = entry.layer;
            if (currentLayer != layer) {
                if (currentLayer != null) {
                    currentLayer.onDetach();
                }
                entry.layer = layer;
                entry.resizable = layer instanceof ResizableLayer;
                if (layer != null) {
                    RenderSurface config = entry.config;
                    if (config != null) {
                        layer.onAttach(config.getHandle());
                    }
                }
            }

            oldEntries.add(entry);
        }

        // Layers dropped from the list lose their dispatcher binding. Surface layers also lose
        // their output sink, and the detach is logged.
        int removalCount = oldLayers.size();
        for (int i = 0; i < removalCount; i++) {
            Layer layer = (Layer) oldLayers.get(i);
            if (layer instanceof EventData) {
                ((EventData) layer).bindDispatcher(null);
            }
            if (layer instanceof SurfaceLayerSource) {
                SurfaceLayer surface = (SurfaceLayer) layer;
                MediaLogger.logDetach(ObjectIds.idOf(surface), decodeString(597, 601, -7782), decodeString(601, 616, -3208), decodeString(616, 649, -7853));
                surface.outputSink = null;
            }
        }

        EventRegistry dispatcher = pipeline.dispatcher;
        FrameSourceProvider outputSink = pipeline.outputSink;
        int reusedCount = reusedLayers.size();
        // Newly listed layers are bound to the dispatcher. Surface layers get the current output
        // sink and a perf marker, with variant 3 for a ProfiledProvider sink and 2 otherwise.
        for (int i = 0; i < reusedCount; i++) {
            Layer layer = (Layer) reusedLayers.get(i);
            if (layer instanceof EventData) {
                ((EventData) layer).bindDispatcher(dispatcher);
            }
            if (layer instanceof SurfaceLayerSource) {
                SurfaceLayer surface = (SurfaceLayer) layer;
                Integer surfaceId = ObjectIds.idOf(surface);
                Integer sinkId = ObjectIds.idOf(outputSink);
                String tag = decodeString(649, 664, -6076);
                MediaLogger.logAttach(surfaceId, sinkId, tag, decodeString(664, 697, -3846));
                surface.outputSink = outputSink;
                boolean profiled = outputSink instanceof ProfiledProvider;
                if (profiled) {
                    MediaLogger.logMessage(tag, decodeString(697, 718, -7340));
                }
                QuickPerformanceLogger qpl = QuickPerfLoggerHolder.getLogger();
                if (qpl != null) {
                    short marker = profiled ? (short) 3 : (short) 2;
                    qpl.markerGenerate(11282540, marker, 1L, TimeUnit.MILLISECONDS);
                }
            }
        }

        LayerManager layerManager = pipeline.layerManager;
        synchronized (layerManager) {
            GlContext glContext = layerManager.glContext;
            if (glContext == null) {
                throw Helpers.makeError(decodeString(718, 777, -9079));
            }

            List stagesToRemove = Helpers.newArrayList();
            List stagesToAdd = CollectionHelpers.copyList(oldEntries);
            ListenerList stageList = layerManager.stages;
            List currentEntries = stageList.items;
            int currentCount = ArrayUtil.sizeOf(currentEntries);
            // Existing stages found in the desired entries are kept, and their existing instances
            // are stored at their positions in oldEntries. All other current stages are queued for
            // removal.
            for (int i = 0; i < currentCount; i++) {
                LayerEntry currentEntry = (LayerEntry) currentEntries.get(i);
                if (stagesToAdd.remove(currentEntry)) {
                    int idx = oldEntries.indexOf(currentEntry);
                    oldEntries.set(idx, currentEntry);
                } else {
                    stagesToRemove.add(currentEntry);
                }
            }

            int removeCount = stagesToRemove.size();
            for (int i = 0; i < removeCount; i++) {
                LayerEntry entry = (LayerEntry) stagesToRemove.get(i);
                // Only entries that are Stage instances are removed from or added to the GL
                // context; the others change only the manager's list.
                if (entry instanceof Stage) {
                    glContext.removeStage(entry);
                }
            }

            int addCount = stagesToAdd.size();
            for (int i = 0; i < addCount; i++) {
                LayerEntry entry = (LayerEntry) stagesToAdd.get(i);
                if (entry instanceof Stage) {
                    glContext.addStage(entry);
                }
            }

            stageList.refresh();

            // Entries not yet in the list are appended after the existing items, and an
            // unmodifiable copy is published. items is replaced only when something was appended.
            synchronized (stageList) {
                if (!oldEntries.isEmpty()) {
                    int oldCount = oldEntries.size();
                    List combined = ArrayFiller.withCapacity(stageList.items, oldCount);
                    combined.addAll(stageList.items);
                    boolean hasNew = false;
                    for (int i = 0; i < oldCount; i++) {
                        Object entry = oldEntries.get(i);
                        if (!stageList.items.contains(entry)) {
                            combined.add(entry);
                            hasNew = true;
                        }
                    }
                    if (hasNew) {
                        List immutable = Collections.unmodifiableList(combined);
                        stageList.items = immutable;
                    }
                }
            }
        }
    }

    private final void handleEvent(PipelineEvent event, EventData data) {
        EventType type = event.getType();
        // Event types are matched by their ordinal positions.
        switch (type.ordinal()) {
            case 34:
                // Ordinal 34 carries a new layer list, which is applied at once on the current
                // thread.
                updateLayers(this, ((LayerListEvent) event).layers);
                break;
            case 40:
                // Ordinal 40 is rejected with a failure, and ordinal 39 is consumed without
                // dispatch.
                throw Helpers.makeFailure(decodeString(859, 879, -3679));
            case 39:
                break;
            default: {
                // A RESET clears the in-flight count before being dispatched, so dispatchFrame's
                // limit check starts over.
                if (event.getType() == EventType.RESET) {
                    this.inFlight.set(0);
                }
                this.dispatcher.dispatch(event, data);
                break;
            }
        }
        // For a RESET with an event sink, one payload map is built for each enabled surface layer
        // that is not an ExcludedLayer. Each map has a fixed entry plus the title, identifier and
        // source-state label when present, and the collection is posted to the sink's listener
        // with code 5.
        if (event.getType() == EventType.RESET) {
            EventSink sink = this.eventSink;
            if (sink != null) {
                List layers = this.layerList;
                AbstractCollection events = ListHelpers.newListLike(layers);
                for (Layer layer : (List<Layer>) layers) {
                    // Non-surface layers, excluded layers and disabled layers produce no payload.
                    if (!(layer instanceof SurfaceLayerSource) || (layer instanceof ExcludedLayer) || !layer.isEnabled()) {
                        continue;
                    }
                    EventPayload payload = new EventPayload();
                    SurfaceLayer surfaceLayer = (SurfaceLayer) layer;
                    AbstractMap payloadMap = CoreHelpers.newMap();
                    payloadMap.put(decodeString(777, 788, -9145), decodeString(788, 793, -5257));
                    String title = surfaceLayer.title;
                    if (title != null) {
                        payloadMap.put(decodeString(793, 802, -1722), title);
                    }
                    String id = surfaceLayer.identifier;
                    if (id != null) {
                        payloadMap.put(decodeString(802, 820, -8567), id);
                    }
                    FrameSourceState state = surfaceLayer.sourceState;
                    if (state != null) {
                        payloadMap.put(decodeString(820, 837, -6074), state.label);
                    }
                    payload.data = payloadMap;
                    events.add(payload);
                }
                Handler handler = sink.handlerProvider.getHandler(decodeString(837, 859, -2853));
                EventPoster.post(handler, events, sink.listener, 5);
            }
        }
    }

    public static final boolean isOnRenderThread(GlRenderPipeline pipeline) {
        // Returns true only when the pipeline is deferred, an owner handler exists, and the
        // current looper differs from the owner handler's looper; otherwise it returns false.
        boolean result = false;
        if (pipeline.deferred && pipeline.ownerHandler != null) {
            Looper myLooper = Looper.myLooper();
            Looper ownerLooper = null;
            Handler handler = pipeline.ownerHandler;
            // The volatile field is read again, so a handler cleared after the first check yields
            // a null looper instead of failing.
            if (handler != null) {
                ownerLooper = handler.getLooper();
            }
            if (!Checks.areEqual(myLooper, ownerLooper)) {
                result = true;
            }
        }
        return result;
    }

    @Override
    public void submit(PipelineEvent event) {
        // An event without data is posted as message 1 when async.
        postOrRun(GlRenderPipeline.this, event, null);
    }

    @Override
    public void submit(PipelineEvent event, EventData data) {
        // An event with data is posted as a message-2 pair when async.
        postOrRun(GlRenderPipeline.this, event, data);
    }
}
