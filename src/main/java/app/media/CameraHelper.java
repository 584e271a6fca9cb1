/*
 * Finds Android cameras by facing and works out their orientation for display. It caches the
 * per-id Camera.CameraInfo array, the facing flags and the facing count in static volatile fields
 * that every instance shares. Lookups go through findCameraId, which searches the cache and, when
 * the cache is empty or disagrees with the flags, refills it through loadCameraInfo. That method
 * calls readCameraInfo directly when already on the camera thread, or hands a task to executor and
 * blocks until it ends. checkFeatures gives a cheaper answer from PackageManager features and
 * fills the same flags and cameraCount, and diagnostic messages come from a table that decode
 * reads with a per-message XOR key.
 */
package app.media;

import android.content.pm.PackageManager;
import android.hardware.Camera;

import java.util.concurrent.ExecutionException;

public class CameraHelper {
    /**
     * -1 means not yet computed. readCameraInfo and checkFeatures store the number of distinct
     * facings found (0 to 2), while the fallback in getCameraCount stores the raw camera total.
     */
    public static volatile int cameraCount = -1;
    /**
     * Indexed by camera id, so a position found by findCameraId can be used directly as that id.
     * Null means not loaded, and findCameraId resets it to null to force a fresh read.
     */
    public static volatile Camera.CameraInfo[] cameraInfos;
    /**
     * Set once readCameraInfo or checkFeatures has filled the facing flags and cameraCount;
     * checkFeatures skips all its work while this is true.
     */
    public static volatile boolean featuresChecked;
    public static volatile boolean hasBackCamera;
    public static volatile boolean hasFrontCamera;
    /**
     * Each diagnostic string is a slice of this table: decode(start, end, key) turns slice [start,
     * end) into characters by XOR with the key, so decode(0, 27, k) yields a 27-character string.
     * The offsets in the calls below must match the slices laid out here.
     */
    private static short[] encodedStrings = {-4796, -4789, -4799, -4777, -4790, -4788, -4799, -4853, -4787, -4796, -4777, -4799,
            -4782, -4796, -4777, -4800, -4853, -4794, -4796, -4792, -4800, -4777, -4796, -4853, -4796, -4789, -4772,
            -5063, -5066, -5060, -5078, -5065, -5071, -5060, -5002, -5072, -5063, -5078, -5060, -5073, -5063, -5078,
            -5059, -5002, -5061, -5063, -5067, -5059, -5078, -5063, -4048, -4033, -4043, -4061, -4034, -4040, -4043,
            -3969, -4039, -4048, -4061, -4043, -4058, -4048, -4061, -4044, -3969, -4046, -4048, -4036, -4044, -4061,
            -4048, -3969, -4041, -4061, -4034, -4033, -4059, -10236, -10202, -10198, -10206, -10187, -10202, -10137,
            -10122, -10137, -10234, -10217, -10226, -10137, -10134, -10137, -10236, -10200, -10190, -10197, -10205,
            -10137, -10199, -10200, -10189, -10137, -10208, -10206, -10189, -10137, -10236, -10202, -10198, -10206,
            -10187, -10202, -10226, -10199, -10207, -10200, -10137, -10207, -10200, -10187, -10137, -10236, -10202,
            -10198, -10206, -10187, -10202, -10239, -10202, -10204, -10194, -10199, -10208, -10137, -10194, -10205,
            -10115, -10137, -3738, -3832, -3789, -3797, -3804, -3805, -3788, -3738, -3831, -3808, -3738, -3835, -3801,
            -3797, -3805, -3788, -3801, -3787, -3716, -3738, -201, -170, -167, -178, -211, -201, -5816, -5846, -5847,
            -5845, -5853, -5806, -5816, -5326, -5292, -5312, -5283, -5284, -5306, -5336, -5326, -3087, -3182, -3152,
            -3140, -3148, -3165, -3152, -3087, -3176, -3137, -3145, -3138, -3087, -3166, -3144, -3157, -3148, -3093,
            -3087, -8556, -8457, -8491, -8487, -8495, -8506, -8491, -8556, -8483, -8496, -8505, -8562, -8556, -870,
            -775, -805, -809, -801, -824, -805, -870, -781, -812, -804, -811, -870, -780, -785, -778, -778, -4075,
            -4041, -4037, -4045, -4060, -4041, -4065, -4040, -4064, -4045, -4040, -4062, -4039, -4060, -4049, -4968,
            -4934, -4938, -4930, -4951, -4934, -4974, -4939, -4947, -4930, -4939, -4945, -4940, -4951, -4958, -3016,
            -3009, -3017, -3022, -3013, -3014, -2946, -3030, -3023, -2946, -3022, -3023, -3009, -3014, -2946, -3011,
            -3009, -3021, -3013, -3028, -3009, -2946, -3017, -3024, -3016, -3023, -3027, -2972, -2946, -2312, -2342,
            -2346, -2338, -2359, -2342, -2318, -2347, -2355, -2338, -2347, -2353, -2348, -2359, -2366, -6678, -6675,
            -6683, -6688, -6679, -6680, -6740, -6664, -6685, -6740, -6688, -6685, -6675, -6680, -6740, -6673, -6675,
            -6687, -6679, -6658, -6675, -6740, -6678, -6679, -6675, -6664, -6663, -6658, -6679, -6750, -6740, -6692,
            -6675, -6673, -6681, -6675, -6677, -6679, -6719, -6675, -6686, -6675, -6677, -6679, -6658, -6740, -6683,
            -6657, -6740, -6686, -6663, -6688, -6688, -2700, -2693, -2703, -2713, -2694, -2692, -2703, -2757, -2691,
            -2700, -2713, -2703, -2718, -2700, -2713, -2704, -2757, -2698, -2700, -2696, -2704, -2713, -2700, -3757,
            -3748, -3754, -3776, -3747, -3749, -3754, -3812, -3750, -3757, -3776, -3754, -3771, -3757, -3776, -3753,
            -3812, -3759, -3757, -3745, -3753, -3776, -3757, -3812, -3756, -3776, -3747, -3748, -3770, -7021, -7000,
            -6992, -6977, -6984, -6993, -6915, -6990, -6981, -6915, -6978, -6980, -6992, -6984, -6993, -6980, -6994,
            -6915, -6992, -7000, -6994, -6999, -6915, -6977, -6984, -6915, -6991, -6990, -6980, -6983, -6984, -6983,
            -6915, -6990, -6989, -6915, -6977, -6980, -6978, -6986, -6982, -6993, -6990, -7000, -6989, -6983, -6915,
            -6999, -6987, -6993, -6984, -6980, -6983, -6925, -3582, -3538, -3532, -3539, -3547, -3487, -3537, -3538,
            -3531, -3487, -3539, -3538, -3552, -3547, -3487, -3582, -3552, -3540, -3548, -3533, -3552, -3576, -3537,
            -3545, -3538, -3487, -3545, -3538, -3533, -3487, -3582, -3552, -3540, -3548, -3533, -3552, -3577, -3552,
            -3550, -3544, -3537, -3546, -3461, -3487, -9410, -9444, -9456, -9448, -9457, -9444, -9420, -9453, -9461,
            -9448, -9453, -9463, -9454, -9457, -9468, -3505, -3476, -3486, -3481, -3478, -3475, -3484, -3549, -3488,
            -3486, -3474, -3482, -3471, -3486, -3549, -3478, -3475, -3483, -3476, -3549, -3476, -3475, -3549, -3465,
            -3477, -3482, -3549, -3498, -3510, -3549, -3465, -3477, -3471, -3482, -3486, -3481, -1482, -1516, -1512,
            -1520, -1529, -1516, -1476, -1509, -1533, -1520, -1509, -1535, -1510, -1529, -1524, -1525, -1494, -1435,
            -1530, -1500, -1496, -1504, -1481, -1500, -1524, -1493, -1501, -1494, -1435, -1501, -1494, -1488, -1493,
            -1503, -1435, -1501, -1494, -1481, -1435, -1498, -1500, -1496, -1504, -1481, -1500, -1435, -1492, -1503,
            -1409, -1435};

    /**
     * Camera thread that loadCameraInfo hands the camera query to when called from elsewhere;
     * getCameraCount also logs through it.
     */
    public final CameraThread executor;

    public final CameraListener callback;

    public final PackageManager packageManager;

    /**
     * Returns the index in cameraInfos of the first camera whose facing equals 1 when
     * ValueUtil.isFrontFacing(i) holds, else 0, or -1 if there is none. With a loaded cache it
     * searches once, and a miss is final unless i is 0 or 1 and the matching flag claims such a
     * camera exists; then the cache is dropped and read again. A second miss with the flag still
     * set is logged with features, counts and facings. Example: cached facings [0, 0] and request
     * 1 with hasFrontCamera false returns -1 without rereading.
     */
    public static int findCameraId(CameraHelper cameraHelper, int i) {
        int i2;
        if (cameraInfos != null) {
            Camera.CameraInfo[] cameraInfoArr = cameraInfos;
            if (cameraInfoArr != null) {
                int facing = ValueUtil.isFrontFacing(i) ? 1 : 0;
                for (i2 = 0; i2 < cameraInfoArr.length; i2++) {
                    if (cameraInfoArr[i2].facing == facing) {
                        return i2;
                    }
                }
            }
            // Request 0 consults hasBackCamera and 1 consults hasFrontCamera; any other request
            // returns -1 at once, with no reread.
            i2 = -1;
            boolean z;
            switch (i) {
                case 0:
                    z = hasBackCamera;
                    break;
                case 1:
                    z = hasFrontCamera;
                    break;
                default:
                    return i2;
            }
            if (!z) {
                return i2;
            }
        }
        // Read the camera list again and repeat the search.
        cameraInfos = null;
        // May block waiting on the camera thread; afterwards cameraInfos can still be null if that
        // work failed, which the null check below allows for.
        cameraHelper.loadCameraInfo();
        Camera.CameraInfo[] reloadedInfos = cameraInfos;
        if (reloadedInfos != null) {
            int facing = ValueUtil.isFrontFacing(i) ? 1 : 0;
            for (i2 = 0; i2 < reloadedInfos.length; i2++) {
                if (reloadedInfos[i2].facing == facing) {
                    return i2;
                }
            }
        }
        // Same flag test as before, now after a fresh read: a set flag with no matching entry
        // means the flags and the camera list disagree, so the state is logged.
        i2 = -1;
        boolean z;
        switch (i) {
            case 0:
                z = hasBackCamera;
                break;
            case 1:
                z = hasFrontCamera;
                break;
            default:
                return i2;
        }
        if (!z) {
            return i2;
        }
        Boolean bool;
        Boolean bool2;
        Boolean bool3 = null;
        // Without a PackageManager the three feature lookups are skipped, their results stay null
        // and are appended as the text null.
        if (cameraHelper.packageManager != null) {
            bool = cameraHelper.packageManager.hasSystemFeature(decode(0, 27, -4827));
            bool2 = cameraHelper.packageManager.hasSystemFeature(decode(27, 50, -5032));
            bool3 = cameraHelper.packageManager.hasSystemFeature(decode(50, 79, -4015));
        } else {
            bool = null;
            bool2 = null;
        }
        StringBuilder builder = ExceptionFactory2.newStringBuilder(decode(79, 140, -10169));
        builder.append(i);
        builder.append(decode(140, 160, -3770));
        builder.append(cameraCount);
        builder.append(decode(160, 166, -233));
        builder.append(bool);
        builder.append(decode(166, 173, -5784));
        builder.append(bool2);
        builder.append(decode(173, 181, -5358));
        builder.append(bool3);
        Camera.CameraInfo[] cameraInfoArr = cameraInfos;
        // Appends the number of cached cameras, then each facing value followed by a separator.
        if (cameraInfoArr != null) {
            builder.append(decode(181, 200, -3119));
            int length2 = cameraInfoArr.length;
            builder.append(length2);
            builder.append(decode(200, 213, -8524));
            for (int i3 = 0; i3 < length2; i3++) {
                builder.append(cameraInfoArr[i3].facing);
                ExceptionFactory2.appendSeparator(builder);
            }
        } else {
            builder.append(decode(213, 230, -838));
        }
        ListenerDispatcher.logError(decode(230, 245, -4010), builder.toString());
        // Logging does not change the outcome; the caller still receives -1.
        return -1;
    }

    /**
     * Reads [i, i2) of encodedStrings; an empty range gives an empty string, and a range past the
     * table throws ArrayIndexOutOfBoundsException.
     */
    private static String decode(int i, int i2, int i3) {
        char[] cArr = new char[(i2 - i)];
        for (int i4 = 0; i4 < i2 - i; i4++) {
            cArr[i4] = (char) (encodedStrings[i + i4] ^ i3);
        }
        return new String(cArr);
    }

    /**
     * packageManager may be null; checkFeatures then reports failure and callers fall back to the
     * camera API.
     */
    public CameraHelper(PackageManager packageManager, CameraListener cameraListener, CameraThread cameraManager) {
        this.executor = cameraManager;
        this.callback = cameraListener;
        this.packageManager = packageManager;
    }

    /**
     * Does nothing while the cache is filled. Off the camera thread it delegates and waits, on it
     * it reads in place, so Camera calls for the cache happen on the camera thread.
     */
    private void loadCameraInfo() {
        if (cameraInfos == null) {
            if (!this.executor.isOnCameraThread()) {
                try {
                    // get() blocks the caller until the submitted task completes on executor.
                    this.executor.submit(new TaskFactory(), new VoipCameraTask(this, 7)).get();
                    return;
                } catch (ExecutionException | InterruptedException e) {
                    // Failures and interruptions are only logged, so callers must cope with
                    // cameraInfos still being null.
                    ListenerDispatcher.logError(decode(245, 260, -4901), ErrorMessageStrings.buildMessage(decode(260, 289, -2978), SharedHelpers.newStringBuilder(), e));
                    return;
                }
            }
            readCameraInfo();
        }
    }

    /**
     * Queries every camera once, fills the cache array by id and derives the facing flags and
     * cameraCount from it; returns at once if the cache is already loaded.
     */
    public static void readCameraInfo() {
        if (cameraInfos == null) {
            int numberOfCameras = Camera.getNumberOfCameras();
            Camera.CameraInfo[] cameraInfoArr = new Camera.CameraInfo[numberOfCameras];
            boolean z = false;
            boolean z2 = false;
            for (int i = 0; i < numberOfCameras; i++) {
                Camera.CameraInfo cameraInfo = new Camera.CameraInfo();
                Camera.getCameraInfo(i, cameraInfo);
                cameraInfoArr[i] = cameraInfo;
                // Facing 0 is the back camera and 1 the front camera, as in Camera.CameraInfo; any
                // other value sets neither flag.
                switch (cameraInfo.facing) {
                    case 0:
                        z2 = true;
                        break;
                    case 1:
                        z = true;
                        break;
                    default:
                        break;
                }
            }
            // The array is published only after the loop has filled it, so readers of cameraInfos
            // never see empty slots.
            cameraInfos = cameraInfoArr;
            hasFrontCamera = z;
            hasBackCamera = z2;
            // Counts distinct facings, not cameras: three cameras facing [0, 0, 1] give 2.
            int count = 0;
            if (hasBackCamera) {
                count++;
            }
            if (hasFrontCamera) {
                count++;
            }
            cameraCount = count;
            featuresChecked = true;
        }
    }

    /**
     * Fills the facing flags and cameraCount from PackageManager features once. Returns false only
     * when there is no PackageManager, and in that case featuresChecked stays false, so the next
     * call tries again.
     */
    private boolean checkFeatures() {
        if (!featuresChecked) {
            if (this.packageManager == null) {
                ListenerDispatcher.logError(decode(289, 304, -2373), decode(304, 357, -6772));
                return false;
            }
            // Features can only set a flag to true; a missing feature leaves a flag set by
            // readCameraInfo untouched.
            if (this.packageManager.hasSystemFeature(decode(357, 380, -2795))) {
                hasBackCamera = true;
            }
            if (this.packageManager.hasSystemFeature(decode(380, 409, -3790))) {
                hasFrontCamera = true;
            }
            int count = 0;
            if (hasBackCamera) {
                count++;
            }
            if (hasFrontCamera) {
                count++;
            }
            cameraCount = count;
            featuresChecked = true;
        }
        return true;
    }

    /**
     * Uses the cached count when present; otherwise computes it from features, or, with no
     * PackageManager, logs and stores the raw camera total.
     */
    public int getCameraCount() {
        if (cameraCount == -1) {
            if (checkFeatures()) {
                return cameraCount;
            }
            this.executor.log(decode(409, 463, -6947));
            // This fallback counts cameras, not facings: three cameras give 3 here but 2 through
            // readCameraInfo if two share a facing.
            cameraCount = Camera.getNumberOfCameras();
        }
        return cameraCount;
    }

    /**
     * Looks up the sensor orientation for the requested facing; a missing camera throws a
     * RuntimeException carrying the request i.
     */
    public int getCameraOrientation(int i) {
        int findCameraId = findCameraId(this, i);
        if (findCameraId == -1) {
            StringBuilder builder = SharedHelpers.newStringBuilder();
            throw AndroidUtils.newRuntimeExceptionWithInt(decode(463, 507, -3519), builder, i);
        }
        Camera.CameraInfo[] cameraInfoArr = cameraInfos;
        Checks.checkNotNull(cameraInfoArr);
        Camera.CameraInfo cameraInfo = cameraInfoArr[findCameraId];
        // A null array entry yields 0 degrees.
        if (cameraInfo != null) {
            return cameraInfo.orientation;
        }
        return 0;
    }

    /**
     * Combines the sensor orientation of the camera for facing i with device rotation i2 into the
     * angle to show the preview at; returns 0 when the rotation is -1 or the camera is not found.
     */
    public int getDisplayOrientation(int i, int i2) {
        if (cameraInfos == null) {
            // A call off the main thread is logged but still loads; loadCameraInfo may block the
            // caller.
            if (!SharedHelpers.isSame(ArrayBuilder.getMainThread(), Thread.currentThread())) {
                ListenerDispatcher.logError(decode(507, 522, -9347), decode(522, 558, -3581));
            }
            loadCameraInfo();
        }
        if (i2 != -1) {
            int findCameraId = findCameraId(this, i);
            Camera.CameraInfo[] cameraInfoArr = cameraInfos;
            Checks.checkNotNull(cameraInfoArr);
            // Guards against the -1 miss and against an id beyond the cached array.
            if (findCameraId >= 0 && findCameraId < cameraInfoArr.length) {
                Camera.CameraInfo cameraInfo = cameraInfos[findCameraId];
                // Device rotation rounded to the nearest multiple of 90 degrees.
                int rotation = (i2 + 45) / 90 * 90;
                int facing = cameraInfo.facing;
                int orientation = cameraInfo.orientation;
                // Front cameras subtract the rotation, back cameras add it, and +360 keeps the
                // front result non-negative. Example: i2 = 100 rounds to 90; a front camera at 270
                // gives (270 - 90 + 360) % 360 = 180, and a back camera at 90 gives 180. For i2 in
                // 0..359 the result stays in 0..359.
                return (facing == 1 ? orientation - rotation + 360 : orientation + rotation) % 360;
            }
            // The unmatched id is logged, and the method then returns 0.
            ListenerDispatcher.logError(decode(558, 573, -1419), SharedHelpers.buildString(decode(573, 608, -1467), SharedHelpers.newStringBuilder(), findCameraId));
        }
        return 0;
    }

    /**
     * With feature data available, 0 means back and any other value means front; without a
     * PackageManager it falls back to an actual camera search.
     */
    public boolean hasCamera(int i) {
        if (checkFeatures()) {
            if (i != 0) {
                return hasFrontCamera;
            }
            return hasBackCamera;
        }
        return SharedHelpers.notEqual(findCameraId(this, i), -1);
    }
}
