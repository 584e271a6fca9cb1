/*
 * Looks up the device's cameras through the Camera2 CameraManager and keeps at most one
 * description per facing class. It answers lookups by facing id, by system camera id and by facing
 * presence, and computes the rotation to apply to a camera image. The list loads lazily: each
 * lookup calls loadCameras while cameras is null. loadCameras queries inline when the CameraThread
 * is ready; otherwise it runs the query there and blocks until it ends. The camera count and
 * facing flags are static and shared by all instances, filled either by that query or from
 * PackageManager features, gated by the volatile initialized flag.
 */
package app.media;

import android.content.pm.PackageManager;
import android.hardware.camera2.CameraAccessException;
import android.hardware.camera2.CameraCharacteristics;
import android.hardware.camera2.CameraManager;

import java.util.AbstractMap;
import java.util.Collections;
import java.util.Iterator;
import java.util.Map;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.FutureTask;

public class CameraInfoCache {
    /**
     * Static and shared by every instance. queryCameras always overwrites these three.
     * detectFeatures writes them only while initialized is false, and only ever sets the facing
     * flags to true.
     */
    public static int cameraCount;
    public static boolean hasBackCamera;
    public static boolean hasFrontCamera;
    /**
     * Set last by both queryCameras and detectFeatures; once true, detectFeatures skips the
     * PackageManager check.
     */
    public static volatile boolean initialized;
    // XOR-encoded string table, read through decodeString
    private static short[] ENCODED_STRINGS = {-9888, -9918, -9906, -9914, -9903, -9918, -9981, -9915, -9918, -9920, -9910, -9907,
            -9916, -9981, -9913, -9910, -9913, -9981, -9907, -9908, -9897, -9981, -9903, -9914, -9904, -9908, -9905,
            -9899, -9914, -9981, -9897, -9908, -9981, -9918, -9981, -9920, -9918, -9906, -9914, -9903, -9918, -9981,
            -9910, -9907, -9915, -9908, -9981, -9910, -9907, -9904, -9897, -9918, -9907, -9920, -9914, -5100, -5066,
            -5062, -5070, -5083, -5066, -5090, -5063, -5087, -5070, -5063, -5085, -5064, -5083, -5074, -4676, -4677,
            -4685, -4682, -4673, -4674, -4614, -4690, -4683, -4614, -4682, -4683, -4677, -4674, -4614, -4679, -4677,
            -4681, -4673, -4696, -4677, -4614, -4685, -4684, -4676, -4683, -4695, -4640, -4614, -7542, -7512, -7516,
            -7508, -7493, -7512, -7552, -7513, -7489, -7508, -7513, -7491, -7514, -7493, -7504, -745, -752, -744, -739,
            -748, -747, -687, -763, -738, -687, -739, -738, -752, -747, -687, -750, -752, -740, -748, -765, -752, -687,
            -745, -748, -752, -763, -764, -765, -748, -673, -687, -735, -752, -750, -742, -752, -746, -748, -708, -752,
            -737, -752, -746, -748, -765, -687, -744, -766, -687, -737, -764, -739, -739, -1096, -1097, -1091, -1109,
            -1098, -1104, -1091, -1033, -1103, -1096, -1109, -1091, -1106, -1096, -1109, -1092, -1033, -1094, -1096,
            -1100, -1092, -1109, -1096, -7004, -6997, -7007, -6985, -6998, -6996, -7007, -6933, -6995, -7004, -6985,
            -7007, -6990, -7004, -6985, -7008, -6933, -7002, -7004, -7000, -7008, -6985, -7004, -6933, -7005, -6985,
            -6998, -6997, -6991, -5271, -5301, -5305, -5297, -5288, -5301, -5277, -5308, -5284, -5297, -5308, -5282,
            -5307, -5288, -5293, -1844, -1813, -1821, -1818, -1809, -1810, -1878, -1794, -1819, -1878, -1811, -1809,
            -1794, -1878, -1821, -1820, -1812, -1819, -1878, -1794, -1819, -1878, -1815, -1813, -1818, -1815, -1793,
            -1818, -1813, -1794, -1809, -1878, -1817, -1809, -1810, -1821, -1813, -1878, -1800, -1819, -1794, -1813,
            -1794, -1821, -1819, -1820, -1872, -1878, -3802, -3836, -3832, -3840, -3817, -3836, -3796, -3829, -3821,
            -3840, -3829, -3823, -3830, -3817, -3812, -4500, -4533, -4541, -4538, -4529, -4530, -4598, -4514, -4539,
            -4598, -4532, -4541, -4540, -4530, -4598, -4535, -4533, -4537, -4529, -4520, -4533, -4598, -4532, -4533,
            -4535, -4541, -4540, -4531, -4598, -4532, -4539, -4520, -4598, -4541, -4530, -4592, -4598, -6523, -6494,
            -6486, -6481, -6490, -6489, -6429, -6473, -6484, -6429, -6492, -6490, -6473, -6429, -6496, -6494, -6482,
            -6490, -6479, -6494, -6429, -6486, -6483, -6491, -6484, -9325, -9295, -9283, -9291, -9310, -9295, -9319,
            -9282, -9306, -9291, -9282, -9308, -9281, -9310, -9303, -7181, -7212, -7204, -7207, -7216, -7215, -7275,
            -7231, -7206, -7275, -7215, -7216, -7231, -7216, -7210, -7231, -7275, -7210, -7212, -7208, -7216, -7225,
            -7212, -7271, -7275, -7210, -7212, -7208, -7216, -7225, -7212, -7172, -7205, -7213, -7206, -7226, -7275,
            -7230, -7212, -7226, -7275, -7205, -7232, -7207, -7207};
    /**
     * Null until a query succeeds, then replaced by a fully built array with one entry per facing
     * found, so zero to two entries.
     */
    public volatile CameraInfo[] cameras = null;
    /**
     * Keyed by facing id as an Integer. A facing present here makes queryCameras store the
     * looked-up id instead of the system one, and lets a later camera of that facing replace the
     * stored entry.
     */
    public Map idOverrides = Collections.emptyMap();
    public final CameraManager cameraManager;
    public final CameraThread taskRunner;
    public final CameraErrorReporter errorReporter;
    public final PackageManager packageManager;

    /**
     * Builds end - start characters, each the table entry at that offset XORed with key and
     * narrowed to a char.
     */
    private static String decodeString(int start, int end, int key) {
        char[] chars = new char[end - start];
        for (int i = 0; i < end - start; i++) {
            chars[i] = (char) (ENCODED_STRINGS[start + i] ^ key);
        }
        return new String(chars);
    }

    public CameraInfoCache(PackageManager pm, CameraManager cm, CameraErrorReporter rep, CameraThread exec) {
        this.cameraManager = cm;
        this.taskRunner = exec;
        this.errorReporter = rep;
        this.packageManager = pm;
    }

    /**
     * Loads on demand, then scans linearly for the entry whose id equals the facing id; returns -1
     * on no match or when loading left cameras null or empty.
     */
    private int findIndexById(int id) {
        if (this.cameras == null) {
            loadCameras(this);
        }
        if (this.cameras != null && this.cameras.length != 0) {
            for (int i = 0; i < this.cameras.length; i++) {
                if (this.cameras[i].id == id) {
                    return i;
                }
            }
        }
        return -1;
    }

    /**
     * Resolves a facing id (1 or 0, as assigned in queryCameras) to its entry; an id with no
     * entry, such as 1 when every camera maps to facing 0, ends in the thrown exception rather
     * than null.
     */
    public static CameraInfo getCameraInfo(CameraInfoCache cache, int id) {
        if (cache.cameras == null) {
            loadCameras(cache);
        }
        int idx = cache.findIndexById(id);
        if (idx != -1) {
            Checks.checkNotNull(cache.cameras);
            return cache.cameras[idx];
        }
        throw StringBuilders.illegalArgument(decodeString(0, 55, -9949));
    }

    public static void loadCameras(CameraInfoCache cache) {
        if (cache.cameras == null) {
            CameraThread taskRunner = cache.taskRunner;
            if (taskRunner.isReady()) {
                queryCameras(cache);
                return;
            }
            FutureTask future = taskRunner.submit(new TaskFactory(), new VoipCameraTask(cache, 14));
            try {
                // If the submitted query fails or the wait is interrupted, the error is only
                // logged, so cameras can still be null on return and callers must cope with that.
                future.get();
            } catch (ExecutionException | InterruptedException ex) {
                ListenerDispatcher.logError(decodeString(55, 70, -5033), ErrorFormatter.formatWith(decodeString(70, 99, -4646), StringBuilders.newBuilder(), ex));
            }
        }
    }

    /**
     * Walks the system camera ids in order and classifies each by LENS_FACING. The value 1,
     * LENS_FACING_BACK, becomes facing 1; every other value becomes facing 0. It keeps the first
     * camera seen for each facing, then publishes the entries and the static flags together.
     */
    public static void queryCameras(CameraInfoCache cache) {
        try {
            CameraManager manager = cache.cameraManager;
            Checks.checkNotNull(manager);
            String[] cameraIdList = manager.getCameraIdList();
            int length = cameraIdList.length;
            AbstractMap byFacing = Builders.newLinkedMap();
            int index = 0;
            int foundFacingZero = 0;
            boolean foundFacingOne = false;
            for (int i = 0; i < length; i++) {
                String cameraId = cameraIdList[i];
                Number facingValue = manager.getCameraCharacteristics(cameraId).get(CameraCharacteristics.LENS_FACING);
                int lensFacing = facingValue.intValue();
                // Example: a raw value of 0 (front) or 2 (external) both give facing 0, while the
                // raw value is still kept as lensFacing.
                int facing = StringBuilders.equalsInt(lensFacing, 1) ? 1 : 0;
                Map overrides = cache.idOverrides;
                Integer facingKey = facing;
                // Without an override only the first camera per facing is stored; with one, each
                // camera of that facing reaching here rewrites the entry, carrying the override id
                // but this camera's raw facing.
                if (overrides.containsKey(facingKey) || !byFacing.containsKey(facingKey)) {
                    String overrideId = ArgLongWriter.lookup(facingKey, cache.idOverrides);
                    if (overrideId != null) {
                        cameraId = overrideId;
                    }
                    byFacing.put(facingKey, new CameraInfo(facing, cameraId, lensFacing));
                }
                // Stop as soon as both facings have been seen
                if (facing != 0) {
                    foundFacingOne = true;
                    if (foundFacingZero != 0) {
                        break;
                    }
                } else {
                    foundFacingZero = 1;
                    if (foundFacingOne) {
                        break;
                    }
                }
            }
            // Sized to the facings found and filled in byFacing's iteration order, so an array
            // index is not a facing id; lookups go through findIndexById.
            CameraInfo[] found = new CameraInfo[byFacing.size()];
            Iterator iterator = Builders.entryIterator(byFacing);
            while (iterator.hasNext()) {
                found[index] = (CameraInfo) CounterReadKt.nextValue(iterator);
                index++;
            }
            hasBackCamera = foundFacingOne;
            hasFrontCamera = foundFacingZero != 0;
            int count = StringBuilders.isNonZero(foundFacingZero) ? 1 : 0;
            // count is 0 or 1 from the facing-0 flag, and facing 1 adds one, so three back cameras
            // and one front one still give a cameraCount of 2.
            cameraCount = foundFacingOne ? count + 1 : count;
            cache.cameras = found;
            initialized = true;
        } catch (Throwable t) {
            // A CameraAccessException from the query leaves here undeclared but unchanged. When
            // the query ran on the calling thread, the CameraAccessException handlers in
            // computeImageRotation and getCameraIdAt can catch it.
            throw rethrow(t);
        }
    }

    /**
     * Fills the static flags from system features while initialized is false. Returns false only
     * then, and only when no PackageManager was supplied, after logging.
     */
    public static boolean detectFeatures(CameraInfoCache cache) {
        if (!initialized) {
            if (cache.packageManager == null) {
                ListenerDispatcher.logError(decodeString(99, 114, -7479), decodeString(114, 167, -655));
                return false;
            }
            if (cache.packageManager.hasSystemFeature(decodeString(167, 190, -1063))) {
                hasBackCamera = true;
            }
            if (cache.packageManager.hasSystemFeature(decodeString(190, 219, -6971))) {
                hasFrontCamera = true;
            }
            int count = StringBuilders.isNonZero(hasBackCamera ? 1 : 0) ? 1 : 0;
            if (hasFrontCamera) {
                count++;
            }
            cameraCount = count;
            initialized = true;
        }
        return true;
    }

    /**
     * Returns 0 when deviceOrientation is -1 or an inline query throws CameraAccessException; an
     * unknown cameraId propagates getCameraInfo's exception.
     */
    public int computeImageRotation(int cameraId, int sensorOrientation, int deviceOrientation) {
        if (deviceOrientation != -1) {
            try {
                // Lets the checked exception be caught below
                if (false) {
                    throw (CameraAccessException) null;
                }
                CameraInfo info = getCameraInfo(this, cameraId);
                // Rounds to the nearest multiple of 90: 100 gives (145 / 90) * 90 = 90, and 350
                // gives 360, which % 360 folds back.
                int rotation = (deviceOrientation + 45) / 90;
                int degrees = rotation * 90;
                // Raw facing 0 subtracts the rotation, others add it. Example: sensor 270 with
                // degrees 90 gives (270 - 90 + 360) % 360 = 180 for facing 0, and (270 + 90) % 360
                // = 0 otherwise.
                if (info.lensFacing == 0) {
                    return ((sensorOrientation - degrees) + 360) % 360;
                }
                return (sensorOrientation + degrees) % 360;
            } catch (CameraAccessException e) {
                ListenerDispatcher.logError(decodeString(219, 234, -5334), ErrorFormatter.formatWith(decodeString(234, 282, -1910), StringBuilders.newBuilder(), e));
                return 0;
            }
        }
        return 0;
    }

    /**
     * Matches the stored cameraId, which is the override id where idOverrides applied, so an
     * overridden camera's system id finds no match and the method logs and returns 0.
     */
    public int getIdByCameraId(String cameraId) {
        if (this.cameras == null) {
            loadCameras(this);
        }
        Checks.checkNotNull(this.cameras);
        for (CameraInfo camera : this.cameras) {
            if (camera.cameraId.equals(cameraId)) {
                return camera.id;
            }
        }
        String tag = decodeString(282, 297, -3739);
        StringBuilder builder = StringBuilders.newBuilder();
        ListenerDispatcher.logError(tag, StringBuilders.appendString(decodeString(297, 334, -4566), cameraId, builder));
        return 0;
    }

    /**
     * cameraPosition is a facing id. A CameraAccessException from an inline query is wrapped by
     * ExceptionFactory2.create, while an unknown id propagates getCameraInfo's exception.
     */
    public String getCameraIdAt(int cameraPosition) {
        try {
            // Lets the checked exception be caught below
            if (false) {
                throw (CameraAccessException) null;
            }
            return getCameraInfo(this, cameraPosition).cameraId;
        } catch (CameraAccessException e) {
            throw ExceptionFactory2.create(decodeString(334, 359, -6461), e);
        }
    }

    /**
     * lensFacing 1 reads hasBackCamera and any other value hasFrontCamera, mirroring queryCameras.
     * detectFeatures returns true whenever a PackageManager exists or initialized is set, so the
     * lookup below runs only without one.
     */
    public boolean hasCameraFacing(int lensFacing) {
        if (detectFeatures(this)) {
            if (lensFacing != 1) {
                return hasFrontCamera;
            }
            return hasBackCamera;
        }
        if (this.cameras == null) {
            loadCameras(this);
        }
        if (this.cameras == null) {
            ListenerDispatcher.logError(decodeString(359, 374, -9264), decodeString(374, 419, -7243));
            return false;
        }
        // The facing id doubles as the entry id, so a hit means a camera of that facing was kept.
        return findIndexById(StringBuilders.equalsInt(lensFacing, 1) ? 1 : 0) != -1;
    }

    // Rethrows any throwable without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable e) throws T {
        // T is inferred as RuntimeException at the call, so no throws clause is needed and the
        // throwable propagates as is; the return type lets callers write throw rethrow(t).
        throw (T) e;
    }
}
