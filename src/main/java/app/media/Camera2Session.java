/*
 * Configures and runs a Camera2 capture session for preview, analysis and recording surfaces.
 * configure builds the preview-template request builder with AF, stabilization, FPS,
 * noise-reduction and AE settings. createSession closes any old session, gathers the surfaces into
 * OutputConfig targets, opens a session through the camera thread and submits the request.
 * setPreviewTarget and setRecordTarget add or remove surfaces on that same builder, and
 * scheduleCapture either queues a PendingUpdate or rebuilds the session. State lives in public
 * fields shared by all methods, so configure must run before createSession: with a null builder, a
 * repeating submit throws.
 */
package app.media;

import android.graphics.Rect;
import android.hardware.camera2.CameraCharacteristics;
import android.hardware.camera2.CameraDevice;
import android.hardware.camera2.CaptureRequest;
import android.hardware.camera2.params.MeteringRectangle;
import android.os.Build;
import android.util.Log;
import android.util.Range;
import android.view.Surface;

import java.util.ArrayList;
import java.util.List;

/**
 * Most fields are public and are read and written directly by the static helpers in this class,
 * which take the session as a parameter rather than using this.
 */
public class Camera2Session {
    /**
     * Message text for logs and state checks, stored as slices laid end to end (0–58, 58–115,
     * 115–132, …). Each slice is read back through decode with its own mask, so both bounds and
     * mask must match exactly. The slice 58–115 is shared by all three null checks in
     * applyStabilization.
     */
    private static short[] encryptedChars = { -1816, -1856, -1839, -1843, -1846, -1855, -1915, -1850, -1833, -1856,
            -1852, -1839, -1856, -1818, -1852, -1835, -1839, -1840, -1833, -1856, -1802, -1856, -1834, -1834, -1844,
            -1846, -1845, -1915, -1848, -1840, -1834, -1839, -1915, -1849, -1856, -1915, -1850, -1852, -1847, -1847,
            -1856, -1855, -1915, -1846, -1845, -1915, -1814, -1835, -1839, -1844, -1850, -1915, -1807, -1843, -1833,
            -1856, -1852, -1855, -6248, -6214, -6219, -6219, -6220, -6225, -6149, -6222, -6219, -6222, -6225, -6222,
            -6214, -6217, -6222, -6239, -6210, -6149, -6232, -6225, -6214, -6215, -6222, -6217, -6222, -6239, -6214,
            -6225, -6222, -6220, -6219, -6149, -6232, -6210, -6225, -6225, -6222, -6219, -6212, -6232, -6153, -6149,
            -6229, -6231, -6210, -6227, -6222, -6210, -6228, -6149, -6216, -6217, -6220, -6232, -6210, -6209, -6155,
            -2717, -2751, -2730, -2747, -2726, -2730, -2748, -2704, -2724, -2723, -2745, -2751, -2724, -2721, -2721,
            -2730, -2751, -1133, -1108, -1119, -1120, -1110, -1051, -1098, -1103, -1116, -1113, -1108, -1111, -1108,
            -1089, -1116, -1103, -1108, -1110, -1109, -1051, -1119, -1108, -1098, -1116, -1113, -1111, -1120, -1119,
            -9056, -9086, -9067, -9082, -9063, -9067, -9081, -9037, -9057, -9058, -9084, -9086, -9057, -9060, -9060,
            -9067, -9086, -10021, -9991, -10002, -9987, -10014, -10002, -9988, -10069, -9992, -9985, -10006, -10007,
            -10014, -10009, -10014, -9999, -10006, -9985, -10014, -10012, -10011, -10069, -10002, -10011, -10006,
            -10007, -10009, -10002, -10001, -3329, -3363, -3382, -3367, -3386, -3382, -3368, -3348, -3392, -3391,
            -3365, -3363, -3392, -3389, -3389, -3382, -3363, -5383, -5424, -5422, -5420, -5418, -5428, -5483, -5435,
            -5433, -5424, -5437, -5412, -5424, -5438, -5483, -5434, -5439, -5420, -5417, -5412, -5415, -5412, -5425,
            -5420, -5439, -5412, -5414, -5413, -5483, -5424, -5413, -5420, -5417, -5415, -5424, -5423, -6912, -6878,
            -6867, -6867, -6868, -6857, -6813, -6864, -6857, -6878, -6863, -6857, -6813, -6861, -6863, -6874, -6859,
            -6870, -6874, -6860, -6803, -540, -570, -567, -567, -568, -557, -633, -576, -574, -557, -633, -568, -558,
            -557, -553, -558, -557, -633, -556, -558, -555, -575, -570, -572, -574, -556, -631, -9324, -9325, -9338,
            -9323, -9325, -9288, -9321, -9323, -9342, -9327, -9330, -9342, -9328, -9288, -9336, -9335, -9288, -9340,
            -9338, -9334, -9342, -9323, -9338, -9288, -9329, -9338, -9335, -9341, -9333, -9342, -9323, -9288, -9325,
            -9329, -9323, -9342, -9338, -9341, -3392, -3358, -3339, -3354, -3335, -3339, -3353, -3408, -3357, -3339,
            -3357, -3357, -3335, -3329, -3330, -3408, -3353, -3343, -3357, -3408, -3341, -3332, -3329, -3357, -3339,
            -3340, -3408, -3353, -3336, -3335, -3332, -3339, -3408, -3357, -3356, -3343, -3358, -3356, -3335, -3330,
            -3337, -3408, -3360, -3358, -3339, -3354, -3335, -3339, -3353, -7865, -7835, -7822, -7839, -7810, -7822,
            -7840, -7852, -7816, -7815, -7837, -7835, -7816, -7813, -7813, -7822, -7835, -2536, -2502, -2506, -2498,
            -2519, -2502, -2437, -2517, -2519, -2498, -2515, -2510, -2498, -2516, -2437, -2520, -2513, -2502, -2519,
            -2513, -2498, -2497, -2443, -2437, -2541, -2529, -2551, -2445, -2517, -2519, -2498, -2515, -2510, -2498,
            -2516, -2448, -2515, -2510, -2497, -2498, -2508, -2446, -2437, -2508, -2507, -2458, -26, -60, -53, -53,
            -54, -47, -123, -41, -64, -61, -41, -64, -42, -51, -123, -58, -60, -56, -64, -41, -60, -123, -43, -41, -64,
            -45, -52, -64, -46, -117, -5725, -5759, -5746, -5746, -5745, -5740, -5696, -5739, -5744, -5756, -5759,
            -5740, -5755, -5696, -5754, -5742, -5759, -5747, -5755, -5696, -5747, -5755, -5740, -5759, -5756, -5759,
            -5740, -5759, -5696, -5757, -5745, -5748, -5748, -5755, -5757, -5740, -5751, -5745, -5746, -5682, -2660,
            -2626, -2639, -2639, -2640, -2645, -2561, -2628, -2640, -2639, -2631, -2634, -2632, -2646, -2643, -2630,
            -2561, -2628, -2626, -2638, -2630, -2643, -2626, -2561, -2641, -2643, -2630, -2647, -2634, -2630, -2648,
            -2575, -5715, -5745, -5760, -5760, -5759, -5734, -5682, -5753, -5760, -5753, -5734, -5753, -5745, -5758,
            -5753, -5740, -5749, -5682, -5747, -5733, -5731, -5734, -5759, -5757, -5682, -5747, -5745, -5730, -5734,
            -5733, -5732, -5749, -5682, -5731, -5749, -5734, -5734, -5753, -5760, -5751, -5731, -5694, -5682, -5730,
            -5732, -5749, -5736, -5753, -5749, -5735, -5682, -5747, -5758, -5759, -5731, -5749, -5750, -5696, -3298,
            -3268, -3277, -3277, -3278, -3287, -3203, -3276, -3277, -3276, -3287, -3276, -3268, -3279, -3276, -3289,
            -3272, -3203, -3269, -3283, -3282, -3203, -3282, -3272, -3287, -3287, -3276, -3277, -3270, -3282, -3215,
            -3203, -3283, -3281, -3272, -3285, -3276, -3272, -3286, -3203, -3266, -3279, -3278, -3282, -3272, -3271,
            -3213, -2365, -2335, -2322, -2322, -2321, -2316, -2400, -2315, -2320, -2332, -2335, -2316, -2331, -2400,
            -2320, -2318, -2331, -2314, -2327, -2331, -2313, -2400, -2334, -2315, -2327, -2324, -2332, -2331, -2318,
            -2400, -2330, -2321, -2318, -2400, -2365, -2352, -2347, -2400, -2330, -2318, -2335, -2323, -2331, -2317,
            -2386, -2367, -2333, -2316, -2329, -2312, -2316, -2330, -2350, -2306, -2305, -2331, -2333, -2306, -2307,
            -2307, -2316, -2333, -6842, -6845, -6825, -6830, -6841, -6826, -6813, -6847, -6826, -6843, -6822, -6826,
            -6844, -6799, -6842, -6822, -6817, -6825, -6826, -6847, -6795, -6820, -6847, -6811, -6822, -6825, -6826,
            -6820, -6800, -6830, -6845, -6841, -6842, -6847, -6826, -6903, -6893, -2364, -2330, -2327, -2327, -2328,
            -2317, -2393, -2318, -2313, -2333, -2330, -2317, -2334, -2393, -2313, -2315, -2334, -2319, -2322, -2334,
            -2320, -2393, -2331, -2318, -2322, -2325, -2333, -2334, -2315, -2393, -2335, -2328, -2315, -2393, -2319,
            -2322, -2333, -2334, -2328, -2393, -2332, -2330, -2313, -2317, -2318, -2315, -2334, -2391, -4610, -4650,
            -4665, -4645, -4644, -4649, -4717, -4666, -4669, -4649, -4654, -4665, -4650, -4637, -4671, -4650, -4667,
            -4646, -4650, -4668, -4635, -4646, -4650, -4668, -4717, -4642, -4666, -4672, -4665, -4717, -4655, -4650,
            -4717, -4646, -4643, -4667, -4644, -4648, -4650, -4649, -4717, -4646, -4643, -4717, -4665, -4645, -4650,
            -4717, -4612, -4669, -4665, -4646, -4656, -4717, -4655, -4654, -4656, -4648, -4652, -4671, -4644, -4666,
            -4643, -4649, -4717, -4665, -4645, -4671, -4650, -4654, -4649, -186, -160, -149, -133, -132, -139, -206,
            -154, -131, -206, -153, -158, -138, -141, -154, -137, -206, -158, -160, -137, -156, -133, -137, -155, -206,
            -156, -133, -137, -155, -206, -155, -134, -133, -130, -137, -206, -158, -160, -137, -156, -133, -137, -155,
            -206, -133, -159, -206, -143, -130, -131, -159, -137, -138, -7956, -7996, -7979, -7991, -7986, -7995,
            -8063, -7981, -7996, -7982, -7979, -8000, -7981, -7979, -7951, -7981, -7996, -7977, -7992, -7996, -7978,
            -8055, -8056, -8063, -7988, -7980, -7982, -7979, -8063, -7981, -7980, -7985, -8063, -7986, -7985, -8063,
            -7979, -7991, -7996, -8063, -7954, -7983, -7979, -7992, -7998, -8063, -7965, -8000, -7998, -7990, -7994,
            -7981, -7986, -7980, -7985, -7995, -8063, -7947, -7991, -7981, -7996, -8000, -7995, -8049, -3955, -3921,
            -3936, -3858, -3935, -3936, -3934, -3913, -3858, -3923, -3930, -3925, -3923, -3931, -3858, -3929, -3928,
            -3858, -3910, -3930, -3925, -3858, -3906, -3908, -3925, -3906, -3921, -3908, -3925, -3926, -3858, -3935,
            -3936, -3858, -3910, -3930, -3925, -3858, -3967, -3906, -3910, -3929, -3923, -3858, -3910, -3930, -3908,
            -3925, -3921, -3926 };

    /**
     * Builds a string from encryptedChars[start, endExclusive) by XOR-ing each short with xorMask
     * and keeping the low 16 bits as a char. decode(0, 58, m) yields 58 characters; if
     * endExclusive is below start, the array size is negative and construction throws.
     */
    private static String decode(int start, int endExclusive, int xorMask) {
        char[] chars = new char[endExclusive - start];
        for (int i = 0; i < endExclusive - start; i++) {
            chars[i] = (char) (encryptedChars[start + i] ^ xorMask);
        }
        return new String(chars);
    }

    /**
     * Static, so submitRequest serializes builds and captures across every Camera2Session
     * instance, not only within one.
     */
    public static final Object LOCK = CollectionFactory.newObject();

    /**
     * Camera thread that performs the actual session open in openSession; it also backs
     * traceLogger.
     */
    public final CameraThread cameraManager;
    /**
     * Gate consulted at the start of most methods via checkOpen or checkActive; scheduleCapture
     * also reads its closed flag.
     */
    public final StateGuard traceLogger;
    public final RequestQueue requestQueue;

    /**
     * Volatile because it is set after createSession finishes and may be read from other threads.
     */
    public volatile boolean started;
    /**
     * Records whether setPreviewTarget last added (true) or removed (false) the imageOutput
     * surface on requestBuilder.
     */
    public volatile boolean previewTargetAdded;
    /**
     * Derived in configure from whether recordSurface is usable; setRecordTarget does nothing
     * while it is false.
     */
    public boolean videoMode;
    public Surface previewSurface;
    public Surface recordSurface;
    public Surface analysisSurface;

    public CaptureSettings settings;
    public SettingsParams settingsParams;
    public OptionValue sessionConfig;

    public CameraDevice cameraDevice;
    public CaptureSession captureSession;

    public CaptureRequest.Builder requestBuilder;
    /**
     * Capture callback passed to every capture in submitRequest; createSession resets its
     * ready/failure state and marks bit 0x1 of its state machine counter.
     */
    public ExposureController captureState;

    public CameraCharacteristics characteristics;
    public CameraSessionFeatures capabilities;
    public CapabilitiesBase features;

    /**
     * Set only by createSession. configure reads it, so it reflects the most recent session, not
     * the current configure call.
     */
    public volatile boolean isStill;
    public MeteringRectangle[] aeRegions;
    public MeteringRectangle[] afRegions;
    public volatile ListenerSet listener;

    public final ListenerList lockA = ListenerList.create();
    public final ListenerList lockB = ListenerList.create();

    /**
     * PendingUpdate entries queued by scheduleCapture while a session setup is in flight.
     */
    public final List pendingUpdates = SharedHelpers.newArrayList();
    /**
     * Listener index 0; scheduleCapture picks it when triggerAfCancel is true, otherwise
     * changeListenerB (index 1).
     */
    public final CaptureListener changeListenerA = new ChangeListener(this, 0);
    public final CaptureListener changeListenerB = new ChangeListener(this, 1);

    public FrameClock imageOutput;
    public boolean stillCapture;

    /**
     * The request queue's dispatcher and the StateGuard are built around this instance and the
     * camera thread, so both exist before any field is configured.
     */
    public Camera2Session(CameraThread manager) {
        this.requestQueue = new RequestQueue(new CallbackDispatcher(this));
        this.cameraManager = manager;
        this.traceLogger = new StateGuard(manager);
    }

    /**
     * Derives two flags from settings, resets the request queue, then delegates the open to the
     * camera thread with a SessionCreateTask carrying the targets. stabilizationEnabled is true
     * only when STABILIZATION_STATE is present and converts to 1. sessionCloseRequested is true
     * only for Boolean.TRUE, so a missing or null ENABLE_FLAG gives false. With null settings,
     * both stay false.
     */
    public static CaptureSession openSession(Camera2Session session, String reason, List targets, boolean requestCloseOnDestroy) {
        boolean stabilizationEnabled = false;
        session.traceLogger.checkActive(decode(0, 58, -1883));

        CameraKeys cameraKeys = session.settings;
        if (cameraKeys != null) {
            CameraKey key = CameraKeys.STABILIZATION_STATE;
            if (cameraKeys.get(key) != null) {
                stabilizationEnabled = SharedHelpers.toInt(session.settings.get(key)) == 1;
            }
        }

        boolean sessionCloseRequested = false;
        cameraKeys = session.settings;
        if (cameraKeys != null) {
            sessionCloseRequested = Boolean.TRUE.equals(cameraKeys.get(CameraKeys.ENABLE_FLAG));
        }

        // Queue state 1 and a zeroed timer are set before open is called, so the create task
        // starts from a fresh queue state.
        session.requestQueue.state = 1;
        session.requestQueue.timer.reset(0L);
        return (CaptureSession) session.cameraManager.open(reason,
                new SessionCreateTask(targets, session, 0, sessionCloseRequested, stabilizationEnabled,
                        requestCloseOnDestroy));
    }

    /**
     * Zoom is stored in hundredths: zoom 250 becomes ratio 2.5f. The zoom ratio is used on API 30+
     * when supported; only otherwise is the crop region applied, so at most one of the two is set.
     * AF and AE regions are each set only when their feature is supported, and null arrays are
     * passed through as given.
     */
    public static void applyMeteringAndZoom(Rect cropRegion, CaptureRequest.Builder builder,
            CapabilitiesBase features, MeteringRectangle[] afRegions, MeteringRectangle[] aeRegions, float zoom) {
        if (Build.VERSION.SDK_INT >= 30
                && ArrayFiller.supportsFeature(CapabilitiesBase.ZOOM_RATIO, features)) {
            builder.set(CaptureRequest.CONTROL_ZOOM_RATIO, zoom / 100.0f);
        } else if (ArrayFiller.supportsFeature(CapabilitiesBase.CROP_REGION, features)) {
            builder.set(CaptureRequest.SCALER_CROP_REGION, cropRegion);
        }

        if (ArrayFiller.supportsFeature(CapabilitiesBase.AF_REGIONS, features)) {
            builder.set(CaptureRequest.CONTROL_AF_REGIONS, afRegions);
        }

        if (ArrayFiller.supportsFeature(CapabilitiesBase.AE_REGIONS, features)) {
            builder.set(CaptureRequest.CONTROL_AE_REGIONS, aeRegions);
        }
    }

    /**
     * Writes stabilization modes into both the request builder and settingsParams, then commits
     * settingsParams. It throws a state exception if features, requestBuilder or settingsParams is
     * null, before anything is written. Video stabilization mode 0 means off and optical mode 1
     * means on, in the Camera2 request constants.
     */
    public static void applyStabilization(Camera2Session session) {
        CapabilitiesBase features = session.features;
        if (features == null) {
            throw SharedHelpers.newStateException(decode(58, 115, -6181));
        }

        CaptureRequest.Builder requestBuilder = session.requestBuilder;
        if (requestBuilder == null) {
            throw SharedHelpers.newStateException(decode(58, 115, -6181));
        }

        SettingsParams settingsParams = session.settingsParams;
        if (settingsParams == null) {
            throw SharedHelpers.newStateException(decode(58, 115, -6181));
        }

        Surface recordSurface = session.recordSurface;

        // With a recording surface, only optical stabilization is enabled and
        // STABILIZATION_APPLIED is recorded as false.
        if (recordSurface != null) {
            Log.i(decode(115, 132, -2765), decode(132, 160, -1083));

            if (ArrayFiller.supportsFeature(CapabilitiesBase.VIDEO_STABILIZATION, features)) {
                ArrayUtil.setRequestValue(requestBuilder, CaptureRequest.CONTROL_VIDEO_STABILIZATION_MODE, 0);
                CameraRequestBuilder.putSetting(settingsParams, CameraKeys.VIDEO_STABILIZATION, false);
            }

            if (ArrayFiller.supportsFeature(CapabilitiesBase.OPTICAL_STABILIZATION, features)) {
                ArrayUtil.setRequestValue(requestBuilder, CaptureRequest.LENS_OPTICAL_STABILIZATION_MODE, 1);
                CameraRequestBuilder.putSetting(settingsParams, CameraKeys.OPTICAL_STABILIZATION, true);
            }

            CameraRequestBuilder.putFlag(CameraKeys.STABILIZATION_APPLIED, settingsParams, false);
        } else {
            if (ArrayFiller.supportsFeature(CapabilitiesBase.OPTICAL_STABILIZATION, features)) {
                ArrayUtil.setRequestValue(requestBuilder, CaptureRequest.LENS_OPTICAL_STABILIZATION_MODE, 1);
                CameraRequestBuilder.putSetting(settingsParams, CameraKeys.OPTICAL_STABILIZATION, true);
            }

            if (ArrayFiller.supportsFeature(CapabilitiesBase.VIDEO_STABILIZATION, features)) {
                ArrayUtil.setRequestValue(requestBuilder, CaptureRequest.CONTROL_VIDEO_STABILIZATION_MODE, 0);
                CameraRequestBuilder.putSetting(settingsParams, CameraKeys.VIDEO_STABILIZATION, false);
            }

            // Without a recording surface, the base optical-on and video-off settings are written
            // first and may then be overridden by one of the two branches below.
            CameraSessionFeatures capabilities2 = session.capabilities;
            boolean useVideoStabilization = false;
            if (Build.VERSION.SDK_INT >= 33 && ArrayFiller.supportsFeature(CapabilitiesBase.ALT_STABILIZATION, features)) {
                useVideoStabilization = true;
            }

            boolean usePreview = ArrayFiller.supportsFeature(CapabilitiesBase.CONSTRAINED_MODE, features);

            // The first branch takes priority: on API 33+ with ALT_STABILIZATION and
            // VIDEO_STABILIZATION_ON, the mode comes from CollectionFactory.createIntegerValue.
            // Otherwise CONSTRAINED_MODE together with VIDEO_STABILIZATION_OFF sets mode 1 (on).
            if (useVideoStabilization && capabilities2 != null
                    && ArrayFiller.hasCapability(CameraSessionFeatures.VIDEO_STABILIZATION_ON, capabilities2)) {
                Log.i(decode(160, 177, -8976), decode(177, 206, -10101));
                requestBuilder.set(CaptureRequest.CONTROL_VIDEO_STABILIZATION_MODE,
                        CollectionFactory.createIntegerValue());
            } else if (usePreview && capabilities2 != null
                    && ArrayFiller.hasCapability(CameraSessionFeatures.VIDEO_STABILIZATION_OFF, capabilities2)) {
                Log.i(decode(206, 223, -3409), decode(223, 259, -5451));
                requestBuilder.set(CaptureRequest.CONTROL_VIDEO_STABILIZATION_MODE, 1);
            } else {
                // When neither stabilization capability applies, this commits the optical and video
                // stabilization settings written above and returns. STABILIZATION_APPLIED is not set.
                settingsParams.commit();
                return;
            }

            // Reached only when one of the two stabilization branches set the mode.
            CameraRequestBuilder.putFlag(CameraKeys.STABILIZATION_APPLIED, settingsParams, true);
        }

        settingsParams.commit();
    }

    /**
     * Linear search of the device's advertised AF modes. characteristics must already be set. A
     * device reporting no mode array gives false for every mode.
     */
    private boolean supportsAfMode(int afMode) {
        NullChecks.requireNonNull(characteristics);
        int[] modes = characteristics.get(CameraCharacteristics.CONTROL_AF_AVAILABLE_MODES);
        if (modes != null) {
            for (int i = 0; i < modes.length; i++) {
                if (modes[i] == afMode) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * True only when candidate's first two entries match some pair in ranges. For ranges
     * [[15,30],[30,30]], candidate [30,30] matches, while [24,24] does not. A null list, a null
     * candidate, or [0,0] (treated as no selection) gives false. Candidate needs at least two
     * elements.
     */
    public static boolean sameRange(List ranges, int[] candidate) {
        if (ranges != null && candidate != null && (candidate[0] != 0 || candidate[1] != 0)) {
            for (int[] item : (List<int[]>) ranges) {
                if (item[0] == candidate[0] && item[1] == candidate[1]) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Tears down and reopens the capture session with the current surfaces, then applies the
     * image-output target and submits the built request. Bit 0x1 set on the state machine counter
     * is what scheduleCapture checks to queue updates instead of recreating the session. Any
     * existing session is closed before the new one opens.
     */
    public CaptureSession createSession(CaptureListener callback, boolean requestCloseOnDestroy,
            boolean repeating, boolean stillCapture) {
        long frameDuration = 0L;

        this.traceLogger.checkOpen(decode(259, 280, -6845));

        NullChecks.requireNonNull(this.captureState);
        StackTraceReporter reporter = this.captureState.stateMachine;
        StackTraceReporter.reportStack(reporter);
        reporter.counter |= 0x1;
        this.captureState.sessionCallback = callback;
        this.captureState.ready = SharedHelpers.createEmptyState();
        this.captureState.failure = null;

        CaptureSession currentSession = this.captureSession;
        if (currentSession != null) {
            currentSession.close();
        }

        // A nonzero frame duration from settings (API 33+ only) is attached to the preview output
        // and forces constrainedSession on.
        if (Build.VERSION.SDK_INT >= 33) {
            CameraKeys cameraKeys = this.settings;
            if (cameraKeys != null) {
                CameraKey key = CameraKeys.FRAME_DURATION;
                if (cameraKeys.get(key) != null) {
                    frameDuration = CollectionFactory.toLongValue(ArrayUtil.evaluateValue(key, this.settings));
                }
            }
        }

        this.isStill = stillCapture;
        boolean constrainedSession = stillCapture;
        if (frameDuration != 0L) {
            constrainedSession = true;
        }

        this.traceLogger.checkOpen(decode(280, 307, -601));

        // Targets are added in a fixed order: preview, image output, analysis, record. Preview and
        // record get mode 1 when stillCapture is true. Only preview carries the frame duration.
        FrameClock outputConfig = this.imageOutput;
        ArrayList targetList = SharedHelpers.newArrayList();

        Surface preview = this.previewSurface;
        if (preview != null) {
            targetList.add(new OutputConfig(preview, stillCapture ? 1 : 0, frameDuration));
        }

        // The image-output surface joins the session only when requestCloseOnDestroy is set and
        // the output reports a ready, non-null surface.
        if (requestCloseOnDestroy && outputConfig != null && outputConfig.isSurfaceReady() && outputConfig.getSurface() != null) {
            targetList.add(new OutputConfig(this.imageOutput.getSurface(), 0, 0L));
        }

        Surface analysis = this.analysisSurface;
        if (analysis != null) {
            targetList.add(new OutputConfig(analysis, 0, 0L));
        }

        Surface recordSurface = this.recordSurface;
        if (recordSurface != null) {
            targetList.add(new OutputConfig(recordSurface, stillCapture ? 1 : 0, 0L));
        }

        // constrainedSession is passed as openSession's requestCloseOnDestroy argument, so still
        // capture or a nonzero frame duration set it there.
        this.captureSession = openSession(this, decode(307, 345, -9241), targetList, constrainedSession);
        this.setPreviewTarget(requestCloseOnDestroy);
        // If the session or builder is still null and repeating is true, this throws, and started
        // stays false.
        this.submitRequest(repeating, decode(345, 394, -3440));
        this.started = true;

        Log.i(decode(394, 411, -7913),
                Booleans.appendBoolean(SharedHelpers.newStringBuilder().append(decode(411, 457, -2469)),
                        this.isStill));
        return this.captureSession;
    }

    /**
     * Submits the current builder once with repeating false, so missing session or builder state
     * is ignored. Any exception from the capture is also swallowed. setRecordTarget relies on this
     * to push its target change.
     */
    public void stopRepeating() {
        this.traceLogger.checkOpen(decode(457, 487, -91));
        try {
            this.submitRequest(false, null);
        } catch (Exception ignored) {
        }
    }

    /**
     * Syncs the exposure controller with METERING_ENABLED. It does nothing unless settings,
     * imageOutput and captureState are all set. When metering is enabled, a FocusTracker is
     * created once and then reused. When it is disabled, processorHolder is cleared to null and
     * colorCorrectionEnabled is set false.
     */
    public void updateFlags() {
        this.traceLogger.checkOpen(decode(487, 527, -5664));

        CaptureSettings captureSettings = this.settings;
        if (captureSettings != null && this.imageOutput != null && this.captureState != null) {
            boolean meteringEnabled = AndroidUtils.evaluateBoolean(CameraKeys.METERING_ENABLED, captureSettings);
            ExposureController exposureController = this.captureState;
            ZoomHolder zoomHolder = null;

            if (meteringEnabled) {
                zoomHolder = this.imageOutput.getZoomHolder();
                if (exposureController.metadataProcessor == null) {
                    exposureController.metadataProcessor = new FocusTracker();
                }
            }

            exposureController.colorCorrectionEnabled = meteringEnabled;
            exposureController.processorHolder = zoomHolder;
        }
    }

    /**
     * Creates the preview-template request builder and writes the baseline request settings;
     * createSession and submitRequest depend on the builder it stores. cameraDevice,
     * sessionConfig, capabilities, features and settingsParams must already be set, or a null
     * check or capture exception fires.
     */
    public void configure(Surface previewSurface, Surface recordSurface, SurfaceCallback callback, boolean previewRequested) {
        this.traceLogger.checkOpen(decode(527, 559, -2593));

        this.previewSurface = previewSurface;
        this.recordSurface = recordSurface;

        this.videoMode = ValueUtil.isSurfaceUsable(recordSurface);
        this.stillCapture = previewRequested;

        CameraDevice cameraDevice = this.cameraDevice;
        NullChecks.requireNonNull(cameraDevice);
        NullChecks.requireNonNull(this.sessionConfig);
        CaptureRequest.Builder builder;
        try {
            builder = cameraDevice.createCaptureRequest(CameraDevice.TEMPLATE_PREVIEW);
        } catch (Throwable thrown) {
            // Checked exceptions from createCaptureRequest propagate unwrapped; the throw
            // satisfies the compiler.
            throw sneakyThrow(thrown);
        }
        this.requestBuilder = builder;

        // The template's default AF and AE regions are kept for later metering updates.
        this.afRegions = builder.get(CaptureRequest.CONTROL_AF_REGIONS);
        this.aeRegions = builder.get(CaptureRequest.CONTROL_AE_REGIONS);

        NullChecks.requireNonNull(this.sessionConfig);
        // On API 34+, the settings override is 1 (zoom) when supported and 0 (off) otherwise.
        if (Build.VERSION.SDK_INT >= 34) {
            boolean supportsSettingsOverride = this.capabilities != null
                    && ArrayFiller.hasCapability(CameraSessionFeatures.SETTINGS_OVERRIDE, this.capabilities);

            if (supportsSettingsOverride) {
                this.requestBuilder.set(CaptureRequest.CONTROL_SETTINGS_OVERRIDE, 1);
            } else {
                this.requestBuilder.set(CaptureRequest.CONTROL_SETTINGS_OVERRIDE, 0);
            }
        }

        // Capture intent 1 is preview and CONTROL_MODE 1 is auto. The intent may be raised to 3
        // (video record) further down.
        this.requestBuilder.set(CaptureRequest.CONTROL_CAPTURE_INTENT, 1);
        this.requestBuilder.set(CaptureRequest.CONTROL_MODE, 1);

        NullChecks.requireNonNull(this.capabilities);
        // Scene mode 0 (disabled) is forced only when the SCENE_MODE capability is absent.
        if (!ArrayFiller.hasCapability(CameraSessionFeatures.SCENE_MODE, this.capabilities)) {
            this.requestBuilder.set(CaptureRequest.CONTROL_SCENE_MODE, 0);
        }

        this.requestBuilder.set(CaptureRequest.CONTROL_AE_LOCK, false);
        this.requestBuilder.set(CaptureRequest.CONTROL_AE_PRECAPTURE_TRIGGER, 0);

        // The AF mode is preferred in the order 4 (continuous picture), 3 (continuous video), 1
        // (auto). If none is available, or settingsParams is null, the template's AF mode is left
        // unchanged.
        if (this.settingsParams != null) {
            if (this.supportsAfMode(4)) {
                CameraRequestBuilder.putSetting(this.settingsParams, CameraKeys.AF_MODE, 4);
                this.requestBuilder.set(CaptureRequest.CONTROL_AF_MODE, 4);
            } else if (this.supportsAfMode(3)) {
                CameraRequestBuilder.putSetting(this.settingsParams, CameraKeys.AF_MODE, 3);
                this.requestBuilder.set(CaptureRequest.CONTROL_AF_MODE, 3);
            } else if (this.supportsAfMode(1)) {
                CameraRequestBuilder.putSetting(this.settingsParams, CameraKeys.AF_MODE, 1);
                this.requestBuilder.set(CaptureRequest.CONTROL_AF_MODE, 1);
            }
        }

        // This throws if features or settingsParams is null, so the next check only adds a second
        // guard for the FPS step.
        applyStabilization(this);

        if (this.requestBuilder == null || this.features == null || this.settingsParams == null) {
            throw SharedHelpers.newCaptureException(decode(617, 664, -3235));
        }

        // The selected FPS range is applied only if it exactly matches an advertised range;
        // otherwise the template's AE target range stays.
        List fpsRanges = ExceptionFactory2.listFeatureValues(CapabilitiesBase.FPS_RANGES, this.features);
        NullChecks.requireNonNull(this.capabilities);
        RangeSelector rangeSelector = (RangeSelector) this.capabilities.getValue(CameraSessionFeatures.RANGE_SELECTOR);
        int[] selectedRange = rangeSelector.select(fpsRanges);

        if (sameRange(fpsRanges, selectedRange)) {
            CameraRequestBuilder.putSetting(this.settingsParams, CameraKeys.FPS_RANGE, selectedRange);

            int preferHighFps = ArrayFiller.supportsFeature(CapabilitiesBase.PREFER_HIGH_FPS, this.features) ? 1 : 0;
            Range fpsRangeValue = ParcelHelper.buildFpsRange(selectedRange, preferHighFps);
            this.requestBuilder.set(CaptureRequest.CONTROL_AE_TARGET_FPS_RANGE, fpsRangeValue);
        }

        if (this.requestBuilder == null || this.features == null || this.settings == null) {
            throw SharedHelpers.newCaptureException(decode(559, 617, -5650));
        }

        // When FOCUS_RESET_SUPPORTED is set, FOCUS_RESET is read from settings but the result is
        // not used.
        if (ArrayFiller.supportsFeature(CapabilitiesBase.FOCUS_RESET_SUPPORTED, this.features)) {
            CaptureSettings captureSettings = this.settings;
            captureSettings.get(CameraKeys.FOCUS_RESET);
        }

        this.requestBuilder.set(CaptureRequest.CONTROL_AF_TRIGGER, 0);

        NullChecks.requireNonNull(this.features);
        if (ArrayFiller.supportsFeature(CapabilitiesBase.NOISE_REDUCTION, this.features)) {
            ArrayUtil.setRequestValue(this.requestBuilder, CaptureRequest.NOISE_REDUCTION_MODE, 2);
        }

        // For still sessions or when recording, intent 3 (video record) replaces the preview
        // intent set earlier.
        if (this.isStill || recordSurface != null) {
            CaptureRequest.Builder builderRef = this.requestBuilder;
            NullChecks.requireNonNull(builderRef);
            ArrayUtil.setRequestValue(builderRef, CaptureRequest.CONTROL_CAPTURE_INTENT, 3);
        }

        // On API 35+ with extended keys, the controller is flagged. When AE mode support is also
        // present, AE mode 6 is requested and EXTENDED_KEYS is recorded in settingsParams if
        // settingsParams exists.
        if (Build.VERSION.SDK_INT >= 35) {
            NullChecks.requireNonNull(this.features);
            if (ArrayFiller.supportsFeature(CapabilitiesBase.EXTENDED_KEYS, this.features)) {
                NullChecks.requireNonNull(this.captureState);
                this.captureState.extendedKeysEnabled = true;

                if (this.capabilities != null && ArrayFiller.hasCapability(CameraSessionFeatures.AE_MODE_SUPPORTED,
                        this.capabilities)) {
                    if (this.settingsParams != null) {
                        CameraRequestBuilder.putSetting(this.settingsParams, CameraKeys.EXTENDED_KEYS, true);
                    }
                    ArrayUtil.setRequestValue(this.requestBuilder, CaptureRequest.CONTROL_AE_MODE, 6);
                }
            }
        }

        // The preview surface is always a target of the base request. The record and image-output
        // surfaces are toggled separately.
        this.requestBuilder.addTarget(previewSurface);
        NullChecks.requireNonNull(this.captureState);
        this.captureState.listener = callback;
        this.updateFlags();
    }

    /**
     * Adds or removes the imageOutput surface on the request builder and records the result in
     * previewTargetAdded. A missing image output or builder, or a surface that is not yet ready,
     * leaves everything unchanged. The change takes effect only on the next submitRequest.
     */
    public void setPreviewTarget(boolean add) {
        this.traceLogger.checkOpen(decode(664, 709, -2432));

        if (this.imageOutput != null && !this.imageOutput.isSurfaceReady()) {
            return;
        }

        if (this.requestBuilder == null || this.imageOutput == null) {
            return;
        }

        Surface surface = this.imageOutput.getSurface();
        NullChecks.requireNonNull(surface);

        if (add) {
            this.requestBuilder.addTarget(surface);
            this.previewTargetAdded = true;
        } else {
            this.requestBuilder.removeTarget(surface);
            this.previewTargetAdded = false;
        }
    }

    /**
     * Toggles the record surface on the builder and immediately resubmits through stopRepeating.
     * It does nothing unless videoMode is set and both the builder and the record surface exist.
     */
    public void setRecordTarget(boolean add) {
        Log.d(decode(709, 726, -2415), ValueUtil.formatFlagMessage(decode(726, 763, -6861), SharedHelpers.newStringBuilder(), add));

        this.traceLogger.checkOpen(decode(763, 811, -2425));
        if (!this.videoMode || this.requestBuilder == null || this.recordSurface == null) {
            return;
        }

        if (add) {
            this.requestBuilder.addTarget(this.recordSurface);
        } else {
            this.requestBuilder.removeTarget(this.recordSurface);
        }

        this.stopRepeating();
    }

    /**
     * Builds the current request and captures it with captureState as the callback, under the
     * static LOCK. repeating only decides the outcome when the session or builder is missing: true
     * throws CameraErrorInfo with statusLabel or a default label, false returns quietly. Both
     * ready paths call capture.
     */
    public void submitRequest(boolean repeating, String statusLabel) {
        this.traceLogger.checkActive(decode(811, 882, -4685));
        synchronized (LOCK) {
            if (this.captureSession == null || this.requestBuilder == null) {
                if (repeating) {
                    String label = statusLabel;
                    if (statusLabel == null) {
                        label = decode(882, 935, -238);
                    }
                    throw new CameraErrorInfo(label);
                }
                return;
            }

            this.captureSession.capture(this.requestBuilder.build(), this.captureState);
        }
    }

    /**
     * Rebuilds the session with the chosen change listener, unless a setup is already in flight.
     * In that case, the two flags are queued as a PendingUpdate. It returns early if captureState
     * is null or the guard's closed flag is false.
     */
    public void scheduleCapture(boolean requestCancel, boolean triggerAfCancel) {
        this.traceLogger.checkActive(decode(935, 999, -8031));
        if (this.captureState == null) {
            return;
        }

        this.traceLogger.checkActive(decode(999, 1049, -3890));
        if (!this.traceLogger.closed) {
            return;
        }

        ExposureController state = this.captureState;
        if (state.enabled) {
            StackTraceReporter reporter = state.stateMachine;
            StackTraceReporter.reportStack(reporter);

            // A session setup is still in flight: queue the request instead
            if ((reporter.counter & 0x1) != 0) {
                PendingUpdate update = new PendingUpdate();
                update.flag = requestCancel;
                update.useListenerA = triggerAfCancel;
                this.pendingUpdates.add(update);
                return;
            }
        }

        // requestCancel becomes createSession's requestCloseOnDestroy, so it decides whether the
        // image-output surface is included and targeted. The request is submitted non-repeating.
        this.captureSession = this.createSession(triggerAfCancel ? this.changeListenerA : this.changeListenerB,
                requestCancel, false, this.isStill);
    }

    // Rethrows a checked exception without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is unchecked, so the original throwable is rethrown as is; the declared
        // RuntimeException return lets callers write throw sneakyThrow(e).
        throw (T) thrown;
    }
}
