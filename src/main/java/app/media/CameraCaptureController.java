/*
 * Takes still pictures through a Camera2 session. configure stores the device, session and
 * settings objects and prepares an ImageReader sized for the reader's format. startCapture checks
 * that a capture may begin and queues a TakePictureTask carrying every capture argument.
 * takePicture optionally runs precapture steps, builds a still-capture request aimed at the
 * reader's surface, and turns the returned bytes plus the latest frame metadata into a
 * CapturedImage for the listener. The volatile capturing flag makes startCapture refuse a second
 * request while one is in flight, and release drops every configured reference and closes the
 * reader.
 */
package app.media;

import android.graphics.BitmapFactory;
import android.graphics.Rect;
import android.hardware.camera2.CameraDevice;
import android.hardware.camera2.CameraManager;
import android.hardware.camera2.CaptureRequest;
import android.hardware.camera2.params.MeteringRectangle;
import android.media.ImageReader;
import android.os.Build;
import android.os.Handler;
import android.view.Surface;

import java.util.AbstractCollection;
import java.util.List;
import java.util.UUID;

/**
 * Every field is public and mutable; configure fills them and release clears them, so other code
 * holding this instance sees the same configuration this class uses.
 */
public class CameraCaptureController implements CaptureController {
    /**
     * Guard built over the executor. configure marks it with setClosed(true, ...), release calls
     * setClosed(false, ...), and checkOpen runs before each stage of takePicture and in
     * obtainSurface.
     */
    public final StateGuard logger;
    /**
     * Null until configure and again after release; startCapture reports an error while it is
     * null.
     */
    public CameraDevice cameraDevice;
    /**
     * Always the shared EMPTY_HELPER instance assigned in the constructor.
     */
    public final EmptyHelper helper;
    public CapabilitiesBase capabilities;
    /**
     * Holds the ImageReader, its format code, its image listener and an updater. configure
     * replaces it, and it is set to null in raw-capability mode and by release.
     */
    public ReaderHolder readerHolder;
    public CaptureSettings characteristics;
    /**
     * Volatile, so a write on one thread is seen by isCapturing on another. startCapture sets it,
     * and takePicture clears it after the capture task returns or at its session, device and
     * surface checks. cancelCapture also clears it.
     */
    public volatile boolean capturing;
    public SessionState deviceState;
    /**
     * Reset by startCapture for each capture; takePicture reads its repeating flag, tracer and
     * manager.
     */
    public RequestCoordinator requestHolder;
    /**
     * Supplies the metering mode, zoom, active array and AE/AF regions used to build each request.
     */
    public SessionHandler meteringConfig;
    public Camera2Session session;
    /**
     * Thread used for queued tasks, listener posts, submitted tasks and the reader's handler.
     */
    public final CameraThread executor;
    /**
     * A fresh id is taken for every post made to the executor.
     */
    public final RequestIdSource requestIdSource;
    public CameraSessionFeatures sessionMode;
    public static final EmptyHelper EMPTY_HELPER = new EmptyHelper();
    /**
     * Flat table read only through decodeString; each message is a contiguous slice of it, paired
     * with its own key at the call site.
     */
    private static short[] strings = new short[]{-1399, -1365, -1372, -1372, -1371, -1346, -1302, -1367, -1365, -1350, -1346, -1345, -1352, -1361, -1302, -1350, -1374, -1371, -1346, -1371, -1306, -1302, -1372, -1371, -1346, -1302, -1350, -1352, -1361, -1350, -1365, -1352, -1361, -1362, -9307, -9337, -9336, -9274, -9335, -9336, -9334, -9313, -9274, -9339, -9330, -9341, -9339, -9331, -9274, -9329, -9344, -9274, -9326, -9330, -9341, -9274, -9322, -9324, -9341, -9322, -9337, -9324, -9341, -9342, -9274, -9335, -9336, -9274, -9326, -9330, -9341, -9274, -9303, -9322, -9326, -9329, -9339, -9274, -9326, -9330, -9324, -9341, -9337, -9342, -6500, -6466, -6479, -6479, -6480, -6485, -6401, -6483, -6486, -6479, -6401, -6481, -6483, -6470, -6468, -6466, -6481, -6485, -6486, -6483, -6470, -6401, -6484, -6470, -6482, -6486, -6470, -6479, -6468, -6470, -6413, -6401, -6479, -6480, -6485, -6401, -6481, -6483, -6470, -6481, -6466, -6483, -6470, -6469, -3896, -3862, -3867, -3867, -3868, -3841, -3925, -3860, -3858, -3841, -3925, -3864, -3862, -3866, -3858, -3847, -3862, -3925, -3868, -3845, -3858, -3847, -3862, -3841, -3870, -3868, -3867, -3848, -3925, -3864, -3862, -3865, -3865, -3863, -3862, -3864, -3872, -3931, -9225, -9232, -9237, -9254, -9227, -9225, -9248, -9242, -9244, -9227, -9231, -9232, -9225, -9248, -9254, -9226, -9248, -9228, -9232, -9248, -9237, -9242, -9248, -9254, -9238, -9237, -9254, -9242, -9244, -9240, -9248, -9225, -9244, -9254, -9235, -9244, -9237, -9247, -9239, -9248, -9225, -9254, -9231, -9235, -9225, -9248, -9244, -9247, -1690, -1724, -1717, -1717, -1718, -1711, -1787, -1722, -1724, -1707, -1711, -1712, -1705, -1728, -1787, -1706, -1711, -1716, -1719, -1719, -1787, -1707, -1716, -1722, -1711, -1712, -1705, -1728, -1783, -1787, -1717, -1718, -1711, -1787, -1707, -1705, -1728, -1707, -1724, -1705, -1728, -1727, -7256, -7286, -7291, -7291, -7292, -7265, -7221, -7288, -7271, -7282, -7286, -7265, -7282, -7221, -7272, -7265, -7294, -7289, -7289, -7221, -7288, -7286, -7269, -7265, -7266, -7271, -7282, -7221, -7287, -7266, -7294, -7289, -7281, -7282, -7271, -7225, -7221, -7291, -7292, -7265, -7221, -7269, -7271, -7282, -7269, -7286, -7271, -7282, -7281, -3541, -3581, -3566, -3570, -3575, -3582, -3514, -3574, -3575, -3579, -3571, -3552, -3575, -3579, -3565, -3563, -3552, -3575, -3564, -3547, -3577, -3562, -3566, -3565, -3564, -3581, -3506, -3505, -3514, -3573, -3565, -3563, -3566, -3514, -3564, -3565, -3576, -3514, -3575, -3576, -3514, -3566, -3570, -3581, -3514, -3543, -3562, -3566, -3569, -3579, -3514, -3548, -3577, -3579, -3571, -3583, -3564, -3575, -3565, -3576, -3582, -3514, -3534, -3570, -3564, -3581, -3577, -3582, -3512, -3964, -3961, -3957, -3965, -3913, -3954, -3961, -3957, -3939, -3941, -3913, -3954, -3961, -3942, -3913, -3957, -3959, -3944, -3940, -3939, -3942, -3955, -3913, -3961, -3962, -3913, -3957, -3959, -3963, -3955, -3942, -3959, -3913, -3968, -3959, -3962, -3956, -3964, -3955, -3942, -3913, -3940, -3968, -3942, -3955, -3959, -3956, -8382, -8384, -8367, -8363, -8364, -8365, -8380, -8322, -8366, -8363, -8376, -8371, -8371, -8322, -8367, -8376, -8382, -8363, -8364, -8365, -8380, -8322, -8370, -8369, -8322, -8382, -8384, -8372, -8380, -8365, -8384, -8322, -8375, -8384, -8369, -8379, -8371, -8380, -8365, -8322, -8363, -8375, -8365, -8380, -8384, -8379, -2993, -2963, -2974, -2974, -2973, -2952, -3028, -2946, -2967, -2945, -2952, -2973, -2946, -2967, -3028, -2948, -2946, -2967, -2950, -2971, -2967, -2949, -3028, -2948, -2973, -2945, -2952, -3028, -2961, -2963, -2948, -2952, -2951, -2946, -2967, -3040, -3028, -2974, -2973, -2952, -3028, -2948, -2946, -2967, -2948, -2963, -2946, -2967, -2968, -7604, -7576, -7580, -7582, -7584, -7643, -7583, -7580, -7567, -7580, -7643, -7566, -7580, -7562, -7643, -7573, -7568, -7575, -7575, -7637, -1409, -1465, -1472, -1445, -1472, -1521, -1460, -1458, -1441, -1445, -1446, -1443, -1462, -1521, -1443, -1462, -1445, -1446, -1443, -1471, -1462, -1461, -1521, -1462, -1470, -1441, -1445, -1450, -1521, -1466, -1470, -1458, -1464, -1462, -1521, -1461, -1458, -1445, -1458, -1535, -7751, -7777, -7788, -7804, -7805, -7798, -7731, -7783, -7806, -7731, -7794, -7777, -7800, -7796, -7783, -7800, -7731, -7794, -7796, -7779, -7783, -7784, -7777, -7800, -7731, -7778, -7800, -7783, -7783, -7804, -7805, -7798, -7778, -7731, -7796, -7797, -7783, -7800, -7777, -7731, -7794, -7796, -7808, -7800, -7777, -7796, -7731, -7794, -7807, -7806, -7778, -7800, -7799, -7741, -6332, -6304, -6292, -6294, -6296, -6305, -6296, -6292, -6295, -6296, -6273, -6355, -6301, -6302, -6279, -6355, -6274, -6296, -6279, -6280, -6275, -6355, -6289, -6296, -6293, -6302, -6273, -6296, -6355, -6279, -6292, -6298, -6300, -6301, -6294, -6355, -6275, -6300, -6290, -6279, -6280, -6273, -6296, -6365, -9261, -9231, -9219, -9227, -9246, -9231, -9296, -9219, -9243, -9245, -9244, -9296, -9230, -9227, -9296, -9217, -9248, -9227, -9218, -9227, -9228, -9296, -9244, -9217, -9296, -9229, -9231, -9248, -9244, -9243, -9246, -9227, -9296, -9245, -9244, -9223, -9220, -9220, -9296, -9248, -9223, -9229, -9244, -9243, -9246, -9227, -9282, -3576, -3542, -3523, -3538, -3535, -3523, -3537, -3464, -3525, -3532, -3529, -3541, -3523, -3524, -3464, -3537, -3536, -3535, -3532, -3523, -3464, -3544, -3542, -3529, -3525, -3523, -3541, -3541, -3535, -3530, -3521, -3464, -3525, -3527, -3544, -3540, -3539, -3542, -3523, -3464, -3542, -3523, -3543, -3539, -3523, -3541, -3540, -3466, -3664, -3694, -3707, -3690, -3703, -3707, -3689, -3648, -3709, -3700, -3697, -3693, -3707, -3708, -3648, -3689, -3704, -3703, -3700, -3707, -3648, -3696, -3694, -3697, -3709, -3707, -3693, -3693, -3703, -3698, -3705, -3648, -3709, -3711, -3696, -3692, -3691, -3694, -3707, -3648, -3694, -3707, -3695, -3691, -3707, -3693, -3692, -3634, -6656, -6622, -6603, -6618, -6599, -6603, -6617, -6544, -6605, -6596, -6593, -6621, -6603, -6604, -6544, -6617, -6600, -6599, -6596, -6603, -6544, -6624, -6622, -6593, -6605, -6603, -6621, -6621, -6599, -6594, -6601, -6544, -6605, -6607, -6624, -6620, -6619, -6622, -6603, -6544, -6622, -6603, -6623, -6619, -6603, -6621, -6620, -6530, 1217, 1251, 1260, 1260, 1261, 1270, 1186, 1253, 1255, 1270, 1186, 1266, 1259, 1249, 1270, 1271, 1264, 1255, 1186, 1227, 1263, 1251, 1253, 1255, 1232, 1255, 1251, 1254, 1255, 1264, 1198, 1186, 1260, 1261, 1270, 1186, 1266, 1264, 1255, 1266, 1251, 1264, 1255, 1254, 4497, 4531, 4540, 4594, 4514, 4512, 4535, 4514, 4531, 4512, 4535, 4594, 4541, 4540, 4542, 4523, 4594, 4541, 4540, 4594, 4518, 4538, 4535, 4594, 4509, 4514, 4518, 4539, 4529, 4594, 4518, 4538, 4512, 4535, 4531, 4534, 186, 157, 149, 144, 153, 152, 220, 136, 147, 220, 140, 142, 153, 140, 157, 142, 153, 220, 172, 148, 147, 136, 147, 191, 157, 140, 136, 137, 142, 153, 191, 147, 146, 136, 142, 147, 144, 144, 153, 142, 210, 5865, 5838, 5846, 5825, 5836, 5833, 5828, 5760, 5840, 5833, 5827, 5844, 5845, 5842, 5829, 5760, 5843, 5833, 5850, 5829, 7130, 7160, 7159, 7159, 7158, 7149, 7097, 7149, 7160, 7154, 7164, 7097, 7145, 7153, 7158, 7149, 7158, 7093, 7097, 7160, 7159, 7158, 7149, 7153, 7164, 7147, 7097, 7162, 7160, 7145, 7149, 7148, 7147, 7164, 7097, 7152, 7159, 7097, 7145, 7147, 7158, 7166, 7147, 7164, 7146, 7146, 7095, 5874, 5840, 5855, 5855, 5854, 5829, 5777, 5829, 5840, 5850, 5844, 5777, 5825, 5849, 5854, 5829, 5854, 5789, 5777, 5831, 5848, 5845, 5844, 5854, 5777, 5827, 5844, 5842, 5854, 5827, 5845, 5848, 5855, 5846, 5777, 5848, 5855, 5777, 5825, 5827, 5854, 5846, 5827, 5844, 5826, 5826, 5791, 4335, 4346, 4336, 4350, 4292, 4331, 4339, 4340, 4335, 4340, 364, 334, 322, 330, 349, 334, 271, 321, 320, 347, 271, 349, 330, 334, 331, 342, 271, 347, 320, 271, 347, 334, 324, 330, 271, 351, 327, 320, 347, 320, 257, 15481, 15454, 15446, 15443, 15450, 15451, 15391, 15435, 15440, 15391, 15437, 15450, 15443, 15450, 15454, 15436, 15450, 15391, 15471, 15447, 15440, 15435, 15440, 15484, 15454, 15439, 15435, 15434, 15437, 15450, 15484, 15440, 15441, 15435, 15437, 15440, 15443, 15443, 15450, 15437, 15377};

    /**
     * Builds a String of end - start characters by XORing each entry of strings from index start
     * (inclusive) to end (exclusive) with key, and keeping the low 16 bits as a char. For example,
     * decodeString(0, 34, k) reads entries 0 through 33.
     */
    private static String decodeString(int start, int end, int key) {
        char[] chars = new char[end - start];

        for (int i = 0; i < end - start; ++i) {
            chars[i] = (char) (strings[start + i] ^ key);
        }

        return new String(chars);
    }

    /**
     * Stores only the thread and the id source; all camera objects arrive later through configure,
     * so no capture can begin before then.
     */
    public CameraCaptureController(RequestIdSource requestIdSource, CameraThread exec) {
        this.helper = EMPTY_HELPER;
        this.executor = exec;
        this.requestIdSource = requestIdSource;
        this.logger = new StateGuard(exec);
    }

    /**
     * Stores the session objects, then decides on the ImageReader. If sessionMode carries CAP_RAW,
     * no reader is kept at all. Otherwise the holder comes from the transformer, from an earlier
     * configure, or from a new ReaderHolder, and an ImageReader is created with a size chosen by
     * the holder's format code. setClosed(true, ...) is the last step in both branches, so a
     * missing size throws before the guard is marked.
     */
    @Override
    public void configure(CameraDevice device, RequestCoordinator reqHolderIn, Camera2Session sessionIn, SessionState pipelineIn, SessionHandler meteringConfigIn, CaptureSettings characteristicsIn, CameraSessionFeatures sessionModeIn, CapabilitiesBase capabilitiesIn, TransformerAccess transformerIn) {
        // Runs before any field is replaced.
        this.logger.checkActive(decodeString(909, 945, 4562));
        this.cameraDevice = device;
        this.capabilities = capabilitiesIn;
        this.characteristics = characteristicsIn;
        this.deviceState = pipelineIn;
        this.meteringConfig = meteringConfigIn;
        this.session = sessionIn;
        this.requestHolder = reqHolderIn;
        this.sessionMode = sessionModeIn;
        // Without a transformer the existing readerHolder is kept, which may still be the one from
        // an earlier configure.
        if (transformerIn != null) {
            this.readerHolder = transformerIn.getTransformer();
        }

        // Raw mode leaves readerHolder null, so obtainSurface returns null and takePicture stops
        // at its surface check.
        if (this.sessionMode != null && ArrayFiller.hasFlag(CameraSessionFeatures.CAP_RAW, this.sessionMode)) {
            this.readerHolder = null;
            this.logger.setClosed(true, decodeString(945, 986, 252));
        } else {
            if (this.readerHolder == null) {
                // Default format code when characteristics have no MAX_JPEG_SIZE value; otherwise
                // that value, converted with SharedHelpers.toInt, becomes the format passed to
                // ReaderHolder.
                int fmt = 256;
                if (this.characteristics != null && this.characteristics.get(HardwareInfo.MAX_JPEG_SIZE) != null) {
                    Object size = this.characteristics.get(HardwareInfo.MAX_JPEG_SIZE);
                    fmt = SharedHelpers.toInt(size);
                }

                this.readerHolder = new ReaderHolder(fmt);
            }

            Object sizeValue = null;
            // Format codes 32 and 37 take the first size from the YUV_SIZES and RAW_SIZES
            // capability lists. Codes 256 and 4101 use JPEG_SIZE, 35 uses YUV_SIZE, and any other
            // code leaves the size null.
            switch (this.readerHolder.format) {
                case 32:
                    if (this.capabilities != null) {
                        List sizes = ExceptionFactory2.getSizes(CapabilitiesBase.YUV_SIZES, this.capabilities);
                        // An absent or empty list leaves sizeValue null, which ends in the throw
                        // below.
                        if (sizes != null && !sizes.isEmpty()) {
                            sizeValue = StringBuilders.firstOf(sizes);
                        }
                    }
                    break;
                case 37:
                    if (this.capabilities != null) {
                        List sizes = ExceptionFactory2.getSizes(CapabilitiesBase.RAW_SIZES, this.capabilities);
                        if (sizes != null && !sizes.isEmpty()) {
                            sizeValue = StringBuilders.firstOf(sizes);
                        }
                    }
                    break;
                case 256:
                case 4101:
                    if (this.characteristics != null) {
                        sizeValue = this.characteristics.get(HardwareInfo.JPEG_SIZE);
                    }
                    break;
                case 35:
                    if (this.characteristics != null) {
                        sizeValue = this.characteristics.get(HardwareInfo.YUV_SIZE);
                    }
                    break;
                default:
                    sizeValue = null;
            }

            // Unchecked cast: a non-null lookup result that is not a CameraSize throws
            // ClassCastException here.
            CameraSize size = (CameraSize) sizeValue;
            if (size == null) {
                throw new CameraErrorInfo(decodeString(986, 1006, 5792));
            }

            // maxImages is 1, so the reader holds at most one image at a time.
            this.readerHolder.reader = ImageReader.newInstance(size.width, size.height, this.readerHolder.format, 1);
            this.logger.setClosed(true, decodeString(945, 986, 252));
        }
    }

    /**
     * Decides whether a capture may begin and, if so, hands all arguments to a TakePictureTask on
     * the executor. A session counts as ready when it has started or when sessionMode carries
     * CAP_ZSL_SUPPORT. Each refusal goes to the listener through reportError rather than being
     * thrown: no device or ready session, a capture already running, or a stopping device state.
     */
    @Override
    public void startCapture(final CameraManager controlManager, final CaptureRequest.Builder request, final ExposureController stateMachine, final OptionValue optionProps, final CaptureListener listener, final BooleanEvaluator props, final Integer quality, final int orientation, final int sessionOrientation, final int format, final boolean togglePreview) {
        boolean sessionReady = this.session != null && this.session.started;
        if (this.sessionMode != null) {
            sessionReady = sessionReady || ArrayFiller.hasFlag(CameraSessionFeatures.CAP_ZSL_SUPPORT, this.sessionMode);
        }

        if (this.cameraDevice != null && sessionReady) {
            // Checked before the flag is set below, so a second call during a capture gets an
            // error instead of a second task.
            if (this.capturing) {
                Exception e = new CameraErrorInfo(decodeString(1006, 1053, 7065));
                this.reportError(listener, e);
                return;
            }

            SessionState state = this.deviceState;
            Checks.notNull(state);
            // A stopping session state gets its own message, distinct from the not-ready case.
            if (!state.stopping) {
                CaptureSettings settings = this.characteristics;
                Checks.notNull(settings);
                int hwLevel = AndroidUtils.evaluateInt(HardwareInfo.HARDWARE_LEVEL, settings);
                // Sets the dispatcher's shared static sequenceNumber and posts message code 19
                // with the hardware level; takePicture posts codes 20, 21 and 22 at its own
                // stages.
                ListenerDispatcher.sequenceNumber = 19;
                ListenerDispatcher.postMessage((Exception) null, 19, hwLevel);
                // Set before the task is queued, so a call arriving before the task runs already
                // sees a capture in progress.
                this.capturing = true;
                RequestCoordinator coordinator = this.requestHolder;
                Checks.notNull(coordinator);
                // The coordinator is reset for each new capture before the task can use it.
                coordinator.reset();
                TakePictureTask task = new TakePictureTask(controlManager, request, this, stateMachine, optionProps, listener, props, quality, orientation, sessionOrientation, format, togglePreview);
                this.executor.enqueue(new CameraCallback(listener, this, 1), decodeString(1100, 1110, 4251), task);
            } else {
                CameraErrorInfo e = new CameraErrorInfo(decodeString(1053, 1100, 5809));
                this.reportError(listener, e);
            }
        } else {
            Exception e = new CameraErrorInfo(decodeString(1110, 1141, 303));
            this.reportError(listener, e);
        }
    }

    /**
     * Runs one capture and reports the outcome to listener. In order, it rechecks the session,
     * optionally detaches the preview, optionally runs a precapture request, and optionally runs a
     * second control task. It then builds and submits the still request and turns the returned
     * bytes into a CapturedImage. Last, it optionally sends the AF/AE trigger requests and
     * restores the repeating request. Any Throwable leaves through rethrow.
     */
    public void takePicture(CameraManager controlManager, CaptureRequest.Builder request, ExposureController stateMachine, OptionValue optionProps, CaptureListener listener, BooleanEvaluator props, Integer quality, int orientation, int sessionOrientation, int format, boolean togglePreview) {
        try {
            CaptureSettings settings = this.characteristics;
            Checks.notNull(settings);
            // Code 20 marks entry into the capture path, following code 19 posted by startCapture.
            ListenerDispatcher.postMessage((Exception) null, 20, AndroidUtils.evaluateInt(HardwareInfo.HARDWARE_LEVEL, settings));
            this.logger.checkOpen(decodeString(0, 34, -1334));
            // Same readiness rule as startCapture, evaluated again when this method runs.
            boolean isZslSupported = this.session != null && this.session.started;
            if (this.sessionMode != null) {
                isZslSupported = isZslSupported || ArrayFiller.hasFlag(CameraSessionFeatures.CAP_ZSL_SUPPORT, this.sessionMode);
            }

            // CAP_ZSL_SUPPORT alone can make the flag true with a null session, so the session is
            // checked separately before it is dereferenced below.
            boolean proceed = isZslSupported && this.session != null;
            if (!proceed) {
                this.capturing = false;
                throw SharedHelpers.newException(decodeString(817, 865, -6576));
            }

            // Code 5 is posted to the listener with a fresh id before any request is sent.
            UUID requestId = this.requestIdSource.nextId();
            this.executor.post(new TargetCallRunnable(listener, 5), requestId);
            StateGuard sessionGuard = this.session.traceLogger;
            sessionGuard.checkActive(decodeString(34, 84, -9242));
            // The preview is detached and repeating stopped only when the session guard reports
            // closed and togglePreview is set; the preview target is set back in the AF trigger
            // step near the end.
            if (sessionGuard.closed && togglePreview) {
                this.session.setPreviewTarget(false);
                this.session.stopRepeating();
            }

            // Focus mode 2 and 1 set the two flags used below; exposure mode 1 can trigger the
            // precapture even without focus mode 2.
            int focusMode = AndroidUtils.evaluateInt(HardwareInfo.FOCUS_MODE, this.characteristics);
            boolean autoFocusMode = focusMode == 2;
            boolean continuousFocusMode = focusMode == 1;
            int exposureMode = AndroidUtils.evaluateInt(HardwareInfo.EXPOSURE_MODE, this.characteristics);
            int sceneMode = AndroidUtils.evaluateInt(HardwareInfo.SCENE_MODE, this.characteristics);
            boolean zslEligibleMode = SharedHelpers.equalsInt(exposureMode, 1);
            boolean canJustifyZsl = false;

            // Example: focus mode 1 with exposure mode 1 runs the precapture only when the
            // coordinator is not repeating; focus mode 2 always runs it.
            boolean runPrecapture = autoFocusMode;
            if (!runPrecapture && zslEligibleMode) {
                RequestCoordinator coordinator = this.requestHolder;
                Checks.notNull(coordinator);
                runPrecapture = !coordinator.repeating;
            }

            if (runPrecapture) {
                RequestCoordinator coordinator = this.requestHolder;
                Checks.notNull(coordinator);
                CaptureSessionWrapper captureSession = this.session.captureSession;
                coordinator.tracer.log(decodeString(305, 374, -3482));
                // The precapture needs the exposure controller, so a null one throws
                // CameraErrorInfo, which the catch below rethrows to the caller.
                if (stateMachine == null) {
                    throw new CameraErrorInfo(decodeString(769, 817, -3616));
                }

                StackTraceReporter stateInfo = stateMachine.stateMachine;
                StackTraceReporter.reportStack(stateInfo);
                // Counter 4 and a 300 ms timeout are set before the task that uses this controller
                // is submitted.
                stateInfo.counter = 4;
                stateMachine.timeout.setDelay(300L);
                SetRequestTask task = new SetRequestTask(request, coordinator, stateMachine, captureSession);
                coordinator.manager.submit(decodeString(374, 421, -3864), task);
                // Read after submit: a cached AE state of 2 sets canJustifyZsl, which can skip the
                // second control task below in autofocus mode.
                Number latestAeState = stateMachine.cachedAeState;
                if (latestAeState != null && latestAeState.intValue() == 2) {
                    canJustifyZsl = true;
                }
            }

            // Runs the second control task when sceneMode is 1, or else by orientation. With
            // orientation 1, only continuous focus counts; otherwise continuous focus counts, or
            // autofocus without canJustifyZsl. Example: orientation 0, focus mode 2 and cached AE
            // state 2 give canJustifyZsl true, so with sceneMode 0 the step is skipped.
            if (sceneMode == 1 || (orientation == 1 ? continuousFocusMode : continuousFocusMode || (autoFocusMode && !canJustifyZsl))) {
                this.logger.checkOpen(decodeString(84, 128, -6433));
                // Both null checks throw with the same message, so the exception does not say
                // which object was missing.
                if (request == null || this.characteristics == null || this.capabilities == null) {
                    throw SharedHelpers.newException(decodeString(721, 769, -3496));
                }

                Camera2Session cameraSession = this.session;
                if (cameraSession == null || this.meteringConfig == null) {
                    throw SharedHelpers.newException(decodeString(721, 769, -3496));
                }

                cameraSession.traceLogger.checkOpen(decodeString(128, 166, -3957));
                ExposureController sessionStateMachine = cameraSession.exposureController;
                // Control 0 is applied always, control 1 only when STILL_CAPTURE evaluates
                // non-zero.
                CaptureRequestHelper.applyControl(request, this.characteristics, this.capabilities, 0);
                if (AndroidUtils.evaluateInt(HardwareInfo.STILL_CAPTURE, this.characteristics) != 0) {
                    CaptureRequestHelper.applyControl(request, this.characteristics, this.capabilities, 1);
                }

                // Regions and zoom are written only when the metering mode is non-zero or the zoom
                // differs from 100.0; with mode 0 and zoom 100.0 the request keeps its current
                // regions and crop.
                if (this.meteringConfig.getMeteringMode() != 0 || this.meteringConfig.getZoom() != 100.0F) {
                    float zoom = this.meteringConfig.getZoom();
                    Rect cropRegion = this.meteringConfig.activeArray;
                    MeteringRectangle[] aeRegions = SessionHandler.toRectangles(this.meteringConfig, this.meteringConfig.aeRegions);
                    MeteringRectangle[] afRegions = SessionHandler.toRectangles(this.meteringConfig, this.meteringConfig.afRegions);
                    Camera2Session.applyMeteringAndZoom(cropRegion, request, this.capabilities, aeRegions, afRegions, zoom);
                }

                Checks.notNull(sessionStateMachine);
                StackTraceReporter stateInfo = sessionStateMachine.stateMachine;
                StackTraceReporter.reportStack(stateInfo);
                // The session's controller gets counter 8 and a 3000 ms timeout, ten times the 300
                // ms used in the precapture step.
                stateInfo.counter = 8;
                sessionStateMachine.timeout.setDelay(3000L);
                CameraCaseTask precaptureTask = new CameraCaseTask(request, this, sessionStateMachine, 3);
                // Uses the session's exposure controller rather than the stateMachine argument,
                // with task code 3; the still capture below uses code 2.
                this.executor.submit(decodeString(166, 214, -9339), precaptureTask);
            }

            this.logger.checkOpen(decodeString(214, 256, -1755));
            // Both are needed below: the device to create the request, the characteristics for
            // every control lookup.
            if (this.cameraDevice == null || this.characteristics == null) {
                this.capturing = false;
                throw new CameraErrorInfo(decodeString(674, 721, -9328));
            }

            ReaderHolder holder = this.readerHolder;
            // obtainSurface runs its own guard check and returns null in raw mode or after
            // release, which ends the capture here.
            Surface surface = this.obtainSurface();
            if (holder == null || surface == null) {
                this.capturing = false;
                throw SharedHelpers.newException(decodeString(630, 674, -6387));
            }

            // Only Boolean.TRUE enables it; a missing or null value counts as false.
            boolean aeEnabledForCapture = Boolean.TRUE.equals(props.get(BooleanEvaluator.AE_ENABLED));
            AbstractCollection surfaceList = Base64TextUtils.toCollection(surface);
            this.logger.checkOpen(decodeString(256, 305, -7189));
            // If any required object is null, the whole capture block is skipped and the exception
            // at the end of the try is thrown.
            if (request != null && this.cameraDevice != null && this.meteringConfig != null && this.characteristics != null && this.session != null && this.capabilities != null) {
                // Starts from the still-capture template rather than the caller's builder, so only
                // the copied control, AF and AE values carry over from request.
                CaptureRequest.Builder captureBuilder = this.cameraDevice.createCaptureRequest(2);
                captureBuilder.set(CaptureRequest.CONTROL_CAPTURE_INTENT, 2);
                captureBuilder.set(CaptureRequest.CONTROL_MODE, request.get(CaptureRequest.CONTROL_MODE));
                captureBuilder.set(CaptureRequest.CONTROL_AF_MODE, request.get(CaptureRequest.CONTROL_AF_MODE));
                captureBuilder.set(CaptureRequest.CONTROL_AF_REGIONS, request.get(CaptureRequest.CONTROL_AF_REGIONS));
                captureBuilder.set(CaptureRequest.CONTROL_AE_LOCK, request.get(CaptureRequest.CONTROL_AE_LOCK));
                captureBuilder.set(CaptureRequest.CONTROL_AE_REGIONS, request.get(CaptureRequest.CONTROL_AE_REGIONS));
                // The JPEG orientation uses sessionOrientation; the orientation argument is used
                // by the focus rule above and by ImageBuilder below.
                ArrayUtil.putValue(captureBuilder, CaptureRequest.JPEG_ORIENTATION, sessionOrientation);
                // A null quality falls back to 90; other values are narrowed with byteValue.
                captureBuilder.set(CaptureRequest.JPEG_QUALITY, quality != null ? quality.byteValue() : (byte) 90);
                // Controls 0, 3, 4, 7, 2, 6 and 5 are applied to the still request in this fixed
                // order.
                CaptureRequestHelper.applyControl(captureBuilder, this.characteristics, this.capabilities, 0);
                CaptureRequestHelper.applyControl(captureBuilder, this.characteristics, this.capabilities, 3);
                CaptureRequestHelper.applyControl(captureBuilder, this.characteristics, this.capabilities, 4);
                CaptureRequestHelper.applyControl(captureBuilder, this.characteristics, this.capabilities, 7);
                CaptureRequestHelper.applyControl(captureBuilder, this.characteristics, this.capabilities, 2);
                CaptureRequestHelper.applyControl(captureBuilder, this.characteristics, this.capabilities, 6);
                CaptureRequestHelper.applyControl(captureBuilder, this.characteristics, this.capabilities, 5);
                if (AndroidUtils.evaluateInt(HardwareInfo.STILL_CAPTURE, this.characteristics) != 0) {
                    CaptureRequestHelper.applyControl(request, this.characteristics, this.capabilities, 1);
                }

                if (this.meteringConfig.getMeteringMode() != 0 || this.meteringConfig.getZoom() != 100.0F) {
                    float zoom = this.meteringConfig.getZoom();
                    Rect cropRegion = this.meteringConfig.activeArray;
                    MeteringRectangle[] aeRegions = SessionHandler.toRectangles(this.meteringConfig, this.meteringConfig.aeRegions);
                    MeteringRectangle[] afRegions = SessionHandler.toRectangles(this.meteringConfig, this.meteringConfig.afRegions);
                    Camera2Session.applyMeteringAndZoom(cropRegion, captureBuilder, this.capabilities, aeRegions, afRegions, zoom);
                }

                // Null entries are skipped, so only real surfaces become outputs.
                for (Surface target : (AbstractCollection<Surface>) surfaceList) {
                    if (target != null) {
                        captureBuilder.addTarget(target);
                    }
                }

                // CONTROL_ENABLE_ZSL exists only from API level 26, so older devices leave the key
                // unset.
                if (Build.VERSION.SDK_INT >= 26) {
                    captureBuilder.set(CaptureRequest.CONTROL_ENABLE_ZSL, true);
                }

                // High-quality noise reduction is requested only when the capability check passes.
                if (ArrayFiller.hasCapability(CapabilitiesBase.NOISE_REDUCTION_CAP, this.capabilities)) {
                    captureBuilder.set(CaptureRequest.NOISE_REDUCTION_MODE, CaptureRequest.NOISE_REDUCTION_MODE_HIGH_QUALITY);
                }

                this.capabilities.applyFlag(CapabilitiesBase.ZSL_FLAG);
                // Collects the final result, frame history and updater for this capture;
                // aeEnabledForCapture is fixed at construction.
                CaptureResultHolder cb = new CaptureResultHolder(aeEnabledForCapture);
                Handler handler = this.executor.handler;
                SessionUpdater handlerUpdater = cb.updater;
                // The reader delivers images through the holder's listener on the executor's
                // handler, and holder.updater is pointed at this capture's updater before the
                // request is submitted.
                if (holder.reader != null) {
                    holder.updater = handlerUpdater;
                    holder.reader.setOnImageAvailableListener(holder.listener, handler);
                }

                cb.listener = ArrayFactory.wrapListener(listener);
                CameraCaseTask jpegTask = new CameraCaseTask(cb, this, captureBuilder, 2);
                // The value returned by submit is used directly as the finished capture's event,
                // and capturing is cleared only after it returns, whether or not bytes came back.
                SessionEvent jpegResult = (SessionEvent) this.executor.submit(decodeString(421, 467, -8415), jpegTask);
                this.capturing = false;
                byte[] jpegBytes = jpegResult.data;
                // Missing or empty bytes take the else branch: message 22 and an error to the
                // listener.
                if (jpegBytes != null && jpegBytes.length != 0) {
                    // With inJustDecodeBounds, decoding fills only outWidth and outHeight without
                    // allocating pixels. A 4000x3000 JPEG gives originalBounds (0, 0, 4000, 3000),
                    // and message 21 later carries 12000000.
                    BitmapFactory.Options boundsOpts = new BitmapFactory.Options();
                    boundsOpts.inJustDecodeBounds = true;
                    BitmapFactory.decodeByteArray(jpegBytes, 0, jpegBytes.length, boundsOpts);
                    int jpegWidth = boundsOpts.outWidth;
                    int jpegHeight = boundsOpts.outHeight;
                    Rect originalBounds = new Rect(0, 0, jpegWidth, jpegHeight);
                    Rect cropRegion = (Rect) ArrayUtil.getValue(HardwareInfo.CROP_REGION, this.characteristics);
                    Object finalMeta = cb.result;
                    FrameHistory history = cb.history;
                    // most recent entry of the three-slot ring buffer
                    int lastIndex = (history.index + 3 - 1) % 3;
                    // history.index 0 reads slot 2, index 1 reads slot 0, and index 2 reads slot
                    // 1; the slot may hold null, which the checks below handle.
                    FrameMetadata lastFrame = history.frames[lastIndex];
                    // finalMeta wins when present; only when it is null does the last frame's
                    // AE_STATE fill in, and with both missing the value is null.
                    Object ae = lastFrame != null && finalMeta == null ? lastFrame.get(FrameMetadata.AE_STATE) : finalMeta;
                    // Runs before ImageBuilder receives the same originalBounds and cropRegion
                    // objects.
                    CropCalc.computeCrop(originalBounds, cropRegion, format, JpegOrientationReader.readExifOrientation(jpegBytes));
                    ImageBuilder builder = new ImageBuilder(originalBounds, cropRegion, 0, orientation);
                    builder.put(CapturedImage.KEY_ORIENTATION, props.get(BooleanEvaluator.ORIENTATION));
                    builder.put(CapturedImage.KEY_AE_STATE, ae);
                    // Result format 35 stores null under KEY_YUV; every other format stores the
                    // JPEG bytes.
                    if (jpegResult.format == 35) {
                        builder.put(CapturedImage.KEY_YUV, (Object) null);
                    } else {
                        builder.put(CapturedImage.KEY_JPEG, jpegBytes);
                    }

                    // Exposure details come only from the last history frame, so with no frame
                    // they are left out.
                    if (lastFrame != null) {
                        builder.put(CapturedImage.KEY_FLASH_STATE, lastFrame.get(FrameMetadata.FLASH_STATE));
                        builder.put(CapturedImage.KEY_EXPOSURE_TIME, lastFrame.get(FrameMetadata.EXPOSURE_TIME));
                        builder.put(CapturedImage.KEY_ISO, lastFrame.get(FrameMetadata.ISO));
                        builder.put(CapturedImage.KEY_FOCUS_DISTANCE, lastFrame.get(FrameMetadata.FOCUS_DISTANCE));
                        builder.put(CapturedImage.KEY_WHITE_BALANCE, lastFrame.get(FrameMetadata.WHITE_BALANCE));
                        builder.put(CapturedImage.KEY_TONEMAP, lastFrame.get(FrameMetadata.TONEMAP));
                    }

                    SessionHandler metering = this.meteringConfig;
                    if (metering != null) {
                        builder.put(CapturedImage.KEY_SENSOR, metering.getMeteringMode());
                    }

                    Number sceneModeValue = captureBuilder.get(CaptureRequest.CONTROL_SCENE_MODE);
                    // The scene mode actually set on the still request is mapped through
                    // SceneModes; an absent value stays null.
                    builder.put(CapturedImage.KEY_SCENE_MODE, sceneModeValue != null ? Integer.valueOf(SceneModes.map(sceneModeValue.intValue())) : null);
                    ListenerDispatcher.postMessage((Exception) null, 21, originalBounds.width() * originalBounds.height());
                    CapturedImage capturedImage = new CapturedImage(builder);
                    UUID uuid = this.requestIdSource.nextId();
                    // Success reaches the listener with code 35; reportError uses code 36 for
                    // failures.
                    this.executor.post(new ListenerCall(listener, capturedImage, 35), uuid);
                } else {
                    ListenerDispatcher.postMessage(SharedHelpers.newException(decodeString(516, 536, -7675)), 22, 0);
                    Exception e = new CameraErrorInfo(decodeString(536, 576, -1489));
                    reportError(listener, e);
                }

                // Runs only when AF_TRIGGER evaluates true in props, after the image has been
                // delivered or reported missing.
                if (AndroidUtils.evaluateBooleanWith(BooleanEvaluator.AF_TRIGGER, props)) {
                    this.logger.checkOpen(decodeString(467, 516, -3060));
                    if (optionProps != null && this.session != null && this.capabilities != null && this.characteristics != null && this.meteringConfig != null) {
                        CaptureSessionWrapper captureSession = this.session.captureSession;
                        if (captureSession != null) {
                            // Puts the preview target back, matching the removal near the start
                            // when togglePreview is set.
                            if (togglePreview) {
                                this.session.setPreviewTarget(true);
                            }

                            // Value 2 is the Camera2 cancel value for both the AF and the AE
                            // precapture trigger, and flash mode 0 turns the flash off.
                            request.set(CaptureRequest.CONTROL_AF_TRIGGER, 2);
                            request.set(CaptureRequest.CONTROL_AE_PRECAPTURE_TRIGGER, 2);
                            ArrayUtil.putValue(request, CaptureRequest.FLASH_MODE, 0);
                            float zoom = this.meteringConfig.getZoom();
                            Rect cropRegion = this.meteringConfig.activeArray;
                            MeteringRectangle[] aeRegions = SessionHandler.toRectangles(this.meteringConfig, this.meteringConfig.aeRegions);
                            MeteringRectangle[] afRegions = SessionHandler.toRectangles(this.meteringConfig, this.meteringConfig.afRegions);
                            Camera2Session.applyMeteringAndZoom(cropRegion, request, this.capabilities, aeRegions, afRegions, zoom);
                            CameraDevice device = this.cameraDevice;
                            Checks.notNull(device);
                            String cameraId = device.getId();
                            // Focus mode is applied for this camera id through the CameraManager
                            // passed in.
                            CaptureRequestHelper.applyFocusMode(controlManager, request, this.characteristics, this.capabilities, cameraId, 0);
                            if (stateMachine != null) {
                                CaptureCallback sessionCallback = this.session.changeListenerA;
                                StackTraceReporter stateInfo = stateMachine.stateMachine;
                                StackTraceReporter.reportStack(stateInfo);
                                // Sets the low bit of counter while keeping any bits already set.
                                // It then points the controller at the session's listener with
                                // ready and failure reset.
                                stateInfo.counter |= 1;
                                stateMachine.sessionCallback = sessionCallback;
                                stateMachine.ready = SharedHelpers.nullValue();
                                stateMachine.failure = null;
                            }

                            // build() takes a snapshot, so the applyControl call below changes
                            // only the later repeating request, not this one.
                            CaptureRequest triggerRequest = request.build();
                            // One capture with no callback carries the cancel triggers. A
                            // repeating request with the same triggers follows, and is then
                            // replaced by one built after control 0 is reapplied.
                            captureSession.capture(triggerRequest, null);
                            captureSession.setRepeatingRequest(triggerRequest, stateMachine);
                            CaptureRequestHelper.applyControl(request, this.characteristics, this.capabilities, 0);
                            captureSession.setRepeatingRequest(request.build(), stateMachine);
                        }
                    }
                }

                return;
            }

            // Reached only when the null checks before the request builder fail; the path through
            // them returns above.
            throw SharedHelpers.newException(decodeString(576, 630, -7699));
        } catch (Throwable t) {
            // Every failure leaves unchanged, including the checked CameraAccessException from
            // createCaptureRequest or capture. rethrow never returns; the throw keyword only ends
            // this path for the method's control flow.
            throw rethrow(t);
        }
    }

    /**
     * Undoes configure: it marks the guard with setClosed(false, ...), nulls each configured
     * reference and closes the reader. The image listener is removed before close, and the
     * holder's updater is cleared. A second call finds readerHolder null and only repeats the
     * assignments.
     */
    @Override
    public void release() {
        this.logger.setClosed(false, decodeString(1141, 1182, 15423));
        this.cameraDevice = null;
        this.capabilities = null;
        this.characteristics = null;
        this.deviceState = null;
        this.meteringConfig = null;
        this.session = null;
        this.requestHolder = null;
        this.sessionMode = null;
        if (this.readerHolder != null) {
            if (this.readerHolder.reader != null) {
                ImageReader reader = this.readerHolder.reader;
                reader.setOnImageAvailableListener((ImageReader.OnImageAvailableListener) null, (Handler) null);
                this.readerHolder.reader.close();
                this.readerHolder.reader = null;
            }

            this.readerHolder.updater = null;
            this.readerHolder = null;
        }
    }

    /**
     * Only clears the flag so a new startCapture is accepted; it does not stop a task already
     * queued or running.
     */
    @Override
    public void cancelCapture() {
        this.capturing = false;
    }

    /**
     * Reads the volatile flag, so it reflects the latest write from any thread.
     */
    @Override
    public boolean isCapturing() {
        return this.capturing;
    }

    /**
     * Returns null before configure, in raw mode, or after release; the guard check runs first in
     * every case.
     */
    @Override
    public Surface obtainSurface() {
        this.logger.checkOpen(decodeString(865, 909, 1154));
        return this.readerHolder != null && this.readerHolder.reader != null ? this.readerHolder.reader.getSurface() : null;
    }

    /**
     * Never throws to the caller: the error is posted to the executor with code 36 and a fresh id,
     * and the listener learns of it through that post.
     */
    public void reportError(CaptureListener listener, Exception e) {
        UUID nextId = this.requestIdSource.nextId();
        this.executor.post(new ListenerCall(listener, e, 36), nextId);
    }

    // Rethrows checked exceptions (such as CameraAccessException) without declaring them.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The cast to T is unchecked, so the Throwable is thrown as it is. The RuntimeException
        // return type only lets callers write throw rethrow(t).
        throw (T) thrown;
    }
}
