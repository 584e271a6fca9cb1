/*
 * Builds a PermissionRequest describing the device: a set of feature strings, two numeric ranges
 * and a Kind. A fixed feature list gains one more entry when any rotation-vector type sensor
 * exists, and is then merged with flags chosen per ProbeType from a ConfigReader. A one-time
 * OpenGL probe, cached in ProbeCache.probeResults for the process, records texture-compression
 * flags, creating and releasing a temporary 1x1 EGL pbuffer context when none is current. Devices
 * whose Build.MODEL is in ProbeCache.blockedModels skip that probe. The keys of the resulting map
 * then pick the Kind reported in the request.
 */
package app.media;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.opengl.EGL14;
import android.opengl.EGLDisplay;
import android.opengl.EGLSurface;
import android.opengl.GLES10;
import android.opengl.GLES20;
import android.opengl.GLES30;
import android.os.Build;
import android.util.Log;
import android.util.Pair;

import java.util.AbstractCollection;
import java.util.Collection;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import javax.microedition.khronos.egl.EGL10;
import javax.microedition.khronos.egl.EGLContext;

public final class DeviceCapabilityProbe {
    /**
     * Encoded text for feature names, log and error messages and key prefixes; decode rebuilds
     * each slice by XORing it with its own key, so a slice's bounds and key must be changed
     * together.
     */
    private static short[] ENCODED = {-1489, -1496, -1494, -1492, -1507, -1477, -1496, -1494, -1502, -1492, -1477, -8603,
            -8589, -8591, -8581, -8589, -8584, -8606, -8585, -8606, -8577, -8583, -8584, -843, -851, -848, -850, -858,
            -874, -848, -861, -863, -855, -857, -848, -1993, -2016, -2012, -2007, -2026, -2010, -2012, -2007, -2016,
            -2048, -1994, -1999, -2004, -2008, -2012, -1999, -2004, -2006, -2005, -5262, -5276, -5265, -5262, -5266,
            -5261, -5774, -5773, -5792, -5761, -5771, -5773, -5797, -5767, -5790, -5761, -5767, -5768, -598, -605, -594,
            -604, -636, -594, -595, -605, -586, -624, -601, -596, -602, -601, -592, -622, -605, -591, -591, -3655,
            -3656, -3667, -3671, -3659, -3698, -3659, -3652, -3655, -3656, -3665, -3697, -3656, -3652, -3655, -6801,
            -6793, -6802, -6794, -6805, -6798, -6802, -6809, -6832, -6809, -6804, -6810, -6809, -6800, -6826, -6813,
            -6800, -6811, -6809, -6794, -6799, -2540, -2553, -2544, -2538, -2553, -2534, -2506, -2553, -2534, -2538,
            -2537, -2544, -2553, -2524, -2553, -2538, -2559, -2550, -2170, -2153, -2176, -424, -418, -422, -6032, -6046,
            -6043, -6030, -16, -14, -7, -42, -25, -16, -12, -31, -16, -59, -9, -32, -13, -13, -16, -25, -58, -32, -25,
            -13, -12, -10, -16, -6708, -6670, -6672, -6669, -6683, -6716, -6682, -6675, -6718, -6674, -6669, -6684,
            -10129, -10130, -10123, -10140, -10213, -10239, -10164, -10176, -10166, -10172, -10142, -10156, -10157,
            -10157, -10172, -10161, -10155, -10239, -10154, -10226, -10162, -10239, -10171, -10168, -10158, -10159,
            -10163, -10176, -10152, -2337, -2339, -2346, -2313, -2341, -2351, -2337, -2311, -2353, -2360, -2360, -2337,
            -2348, -2354, -2406, -2340, -2341, -2349, -2346, -2337, -2338, -3923, -3913, -3886, -3888, -3877, -3913,
            -3854, -3867, -3867, -3848, -3867, -3923, -3913, -3929, -3857, -3611, -3596, -3613, -3662, -3617, -3613,
            -3601, -3603, -3600, -3598, -3611, -3597, -3597, -3607, -3601, -3602, -5089, -5100, -5113, -5103, -5099,
            -5089, -5113, -5076, -5059, -5088, -5076, -5075, -5078, -5059, -5113, -5061, -5065, -5067, -5080, -5078,
            -5059, -5077, -5077, -5071, -5065, -5066, -5113, -5080, -5074, -5078, -5076, -5061, -9102, -9100, -9104,
            -9123, -9119, -9107, -9105, -9102, -9104, -9113, -9103, -9103, -9109, -9107, -9108, -3197, -3199, -3190,
            -3157, -3193, -3187, -3197, -3163, -3181, -3180, -3180, -3197, -3192, -3182, -3130, -3200, -3193, -3185,
            -3190, -3197, -3198, -8512, -8506, -8511, -8491, -8494, -8496, -8490, -8557, -8508, -8494, -8512, -8557,
            -8483, -8506, -8481, -8481, -7542, -7523, -7534, -7536, -7497, -7489, -7498, -9176, -9185, -9185, -9214,
            -9185, -9139, -9190, -9211, -9212, -9215, -9208, -9139, -9202, -9211, -9208, -9202, -9210, -9212, -9213,
            -9206, -9139, -9205, -9214, -9185, -9139, -9202, -9204, -9187, -9204, -9201, -9212, -9215, -9212, -9191,
            -9212, -9208, -9186, -1691, -1671, -1676, -1695, -1677, -1670, -1689, -1672, -1712, -1693, -1680, -1669,
            -1695, -1690, -3781, -3802, -3798, -3781, -3796, -3792, -3777, -3790, -3830, -3781, -3802, -3798, -3797,
            -3796, -3781, -3795, -2434, -2436, -2451, -2436, -2433, -2444, -2447, -2444, -2455, -2444, -2440, -2450,
            -2469, -2444, -2447, -2455, -2440, -2449, -2444, -2445, -2438, -2472, -2445, -2436, -2433, -2447, -2440,
            -2439};
    /**
     * Must supply an AppContext; probe casts the value and reads its Android context to reach the
     * sensor service.
     */
    public final ObjectSupplier contextHolder = SubjectFactory.createWithId(0x104CA);
    /**
     * Must supply a ConfigReader; probe reads it anew before each flag check rather than holding
     * one instance.
     */
    public final ObjectSupplier deviceInfoHolder = SubjectFactory.create();

    // Each char is the stored value XORed with the key.
    private static String decode(int start, int end, int key) {
        // Yields end - start characters; reversed bounds fail with NegativeArraySizeException and
        // out-of-range ones with ArrayIndexOutOfBoundsException.
        char[] chars = new char[end - start];
        for (int i = 0; i < end - start; i++) {
            chars[i] = (char) (ENCODED[start + i] ^ key);
        }
        return new String(chars);
    }

    public final PermissionRequest probe(ProbeType type) {
        Context context = ((AppContext) this.contextHolder.get()).context;
        // The four features added here and the four after the sensor check are unconditional; only
        // the one between them depends on the device.
        AbstractCollection features = SharedHelpers.newList();
        features.add(decode(0, 11, -1463));
        features.add(decode(11, 23, -8682));
        features.add(decode(23, 35, -830));
        features.add(decode(35, 54, -1979));

        SensorManager sensorManager = (SensorManager) context.getSystemService(decode(54, 60, -5375));
        // Without a sensor service the sensor feature is left out rather than failing the probe.
        if (sensorManager != null) {
            // Types 11, 15 and 20 are the rotation vector, game rotation vector and geomagnetic
            // rotation vector sensors; any one of them is enough to add the feature.
            List<Sensor> list1 = sensorManager.getSensorList(11);
            List<Sensor> list2 = sensorManager.getSensorList(15);
            List<Sensor> list3 = sensorManager.getSensorList(20);
            if (!list1.isEmpty() || !list2.isEmpty() || !list3.isEmpty()) {
                features.add(decode(60, 72, -5866));
            }
        }

        features.add(decode(72, 91, -574));
        features.add(decode(91, 106, -3619));
        features.add(decode(106, 127, -6910));
        features.add(decode(127, 145, -2462));

        Set featureSet = Partitions.toSet(features);

        Collection probeFeatures;
        // A null type contributes no type-specific features, so only the fixed set reaches the
        // union below.
        if (type == null) {
            probeFeatures = EmptyCollections.EMPTY;
        } else {
            probeFeatures = ArrayFactory.newHashSet();
            Object backend = this.deviceInfoHolder.get();
            int typeInt = ((Enum) type).ordinal();
            // Only the first two ProbeType ordinals get extra features; both share flag 13914
            // here, while the next two checks use 14653 and 14654 for ordinal 0 and 14677 and
            // 14678 for ordinal 1. For example, ordinal 1 with only 14678 enabled adds just the
            // last feature.
            if (typeInt == 0 || typeInt == 1) {
                if (ConfigReader.isEnabled(ConfigKeys.FLAGS, (ConfigReader) backend, 13914)) {
                    probeFeatures.add(decode(429, 457, -2531));
                }
            }

            ConfigReader secondReader = (ConfigReader) this.deviceInfoHolder.get();
            if ((typeInt == 0 || typeInt == 1)
                    && ConfigReader.isEnabled(ConfigKeys.FLAGS, secondReader, typeInt == 0 ? 14653 : 14677)) {
                probeFeatures.add(decode(399, 413, -1771));
            }
            ConfigReader thirdReader = (ConfigReader) this.deviceInfoHolder.get();
            if ((typeInt == 0 || typeInt == 1)
                    && ConfigReader.isEnabled(ConfigKeys.FLAGS, thirdReader, typeInt == 0 ? 14654 : 14678)) {
                probeFeatures.add(decode(413, 429, -3746));
            }
        }

        LinkedHashSet deviceOverrides = SetOps.union(probeFeatures, featureSet);
        String[] table = StringTableJ.strings;
        // Both bounds come from entries 0 and 53 of StringTableJ.strings; a non-numeric entry
        // makes Double.parseDouble throw NumberFormatException and aborts the probe.
        double minWidth = Double.parseDouble(table[0]);
        double maxWidth = Double.parseDouble(table[53]);
        Pair widthPair = ArrayFactory2.makePair(minWidth, maxWidth);
        DoublePoint resRangeCap = new DoublePoint(Numbers.asDouble(widthPair.first), Numbers.asDouble(widthPair.second));
        // The second range is fixed at 182.0 to 202.0, independent of the device.
        Pair rangePair = ArrayFactory2.makePair(182.0, 202.0);
        DoublePoint resRange = new DoublePoint(Numbers.asDouble(rangePair.first), Numbers.asDouble(rangePair.second));

        Map cameraMap;

        // Listed models get an empty map, so the GL probe never runs for them and the reported
        // Kind falls to UNKNOWN.
        if (ProbeCache.blockedModels.contains(Build.MODEL)) {
            cameraMap = CollectionFactory.newHashMap();
        } else {
            // The map is stored before probing, so the GL work runs only on a call that finds the
            // cache null; later calls reuse whatever flags it recorded, even after a failure part
            // way.
            if (ProbeCache.probeResults == null) {
                ProbeCache.probeResults = CollectionFactory.newHashMap();
                EglContextHolder eglStuff = null;
                EGLSurface pbuffer = null;
                try {
                    boolean eglCreated = false;

                    // A temporary context is made only when the calling thread has no current one;
                    // an existing context is used as is and left untouched afterwards.
                    if (((EGL10) EGLContext.getEGL()).eglGetCurrentContext().equals(EGL10.EGL_NO_CONTEXT)) {
                        eglStuff = new EglContextHolder();
                        // Attribute list for a 1x1 pbuffer: the width pair, the height pair
                        // written through ArrayUtil.setAttribute, then the EGL_NONE terminator in
                        // the last of the five slots.
                        int[] attrs = new int[5];
                        attrs[0] = EGL14.EGL_WIDTH;
                        attrs[1] = 1;
                        ArrayUtil.setAttribute(attrs, EGL14.EGL_HEIGHT, 1);
                        attrs[4] = EGL14.EGL_NONE;
                        pbuffer = EGL14.eglCreatePbufferSurface(eglStuff.display, eglStuff.config, attrs, 0);

                        // The error is read straight after surface creation so it reflects that
                        // call; a failure throws with the hex error code and lands in the cleanup
                        // of the catch block.
                        int error = EGL14.eglGetError();
                        if (error != EGL14.EGL_SUCCESS) {
                            StringBuilder sb = SharedHelpers.newBuilder(decode(155, 178, -107));
                            sb.append(decode(240, 255, -3945));
                            throw ExceptionFactory.createException(Integer.toHexString(error), sb);
                        }
                        if (pbuffer == null) {
                            throw ArrayFactory2.newRuntimeException(decode(339, 355, -8525));
                        }
                        // A missing display is only logged here; the eglMakeCurrent check below is
                        // what stops the probe.
                        if (eglStuff.display == EGL14.EGL_NO_DISPLAY) {
                            Log.i(decode(178, 190, -6783), decode(190, 219, -10207));
                        }
                        if (!EGL14.eglMakeCurrent(eglStuff.display, pbuffer, pbuffer, eglStuff.context)) {
                            throw ArrayFactory2.newRuntimeException(decode(219, 240, -2374));
                        }
                        // Marks that this call owns the context, so only then is it unbound and
                        // destroyed after the queries.
                        eglCreated = true;
                    }

                    int[] extCount = new int[1];
                    // The GL_NUM_COMPRESSED_TEXTURE_FORMATS count sizes the array filled with
                    // GL_COMPRESSED_TEXTURE_FORMATS.
                    GLES20.glGetIntegerv(GLES20.GL_NUM_COMPRESSED_TEXTURE_FORMATS, extCount, 0);
                    // A count of zero gives an empty array, so the scan finds nothing and the ETC2
                    // flag stays unset.
                    int[] extensions = new int[extCount[0]];
                    GLES20.glGetIntegerv(GLES20.GL_COMPRESSED_TEXTURE_FORMATS, extensions, 0);

                    for (int ext : extensions) {
                        // The first match sets the flag and stops the scan.
                        if (ext == GLES30.GL_COMPRESSED_RGBA8_ETC2_EAC) {
                            ArrayUtil.putFlag(decode(255, 271, -3712), ProbeCache.probeResults, true);
                            break;
                        }
                    }

                    // The flag is set only if the extension string contains the given name.
                    if (GLES10.glGetString(GLES10.GL_EXTENSIONS).contains(decode(271, 303, -5032))) {
                        ArrayUtil.putFlag(decode(303, 318, -9214), ProbeCache.probeResults, true);
                    }

                    // Unbinds the temporary context first, then destroys its pbuffer and
                    // terminates the holder; an unbind failure throws into the cleanup below.
                    if (eglCreated) {
                        EGLDisplay d = eglStuff.display;
                        EGLSurface noSurf = EGL14.EGL_NO_SURFACE;
                        if (!EGL14.eglMakeCurrent(d, noSurf, noSurf, EGL14.EGL_NO_CONTEXT)) {
                            throw ArrayFactory2.newRuntimeException(decode(318, 339, -3098));
                        }
                        EGL14.eglDestroySurface(eglStuff.display, pbuffer);
                        eglStuff.terminate();
                    }
                } catch (Throwable t) {
                    // Any failure, GL errors included, is logged and swallowed, so probe still
                    // returns a request built from the flags recorded so far.
                    Log.e(decode(355, 362, -7463), decode(362, 399, -9107), t);
                    // Releases a temporary context that the failed probe left behind.
                    if (eglStuff != null) {
                        EGL14.eglMakeCurrent(eglStuff.display, EGL14.EGL_NO_SURFACE, EGL14.EGL_NO_SURFACE,
                                EGL14.EGL_NO_CONTEXT);
                        // The pbuffer is destroyed only if it was created before the failure.
                        if (pbuffer != null) {
                            EGL14.eglDestroySurface(eglStuff.display, pbuffer);
                        }
                        eglStuff.terminate();
                    }
                }
            }
            cameraMap = ProbeCache.probeResults;
        }

        // The first key with a known prefix decides the kind; without one the kind is UNKNOWN.
        Iterator it = IteratorHelper.iteratorOf(cameraMap);
        while (true) {
            Kind facing;
            if (it.hasNext()) {
                // Keys are read in the map's iteration order, so with several matching keys the
                // result depends on that order.
                String camId = CollectionFactory.nextString(it);
                if (StringUtil.startsWith(camId, decode(145, 148, -2077), false)) {
                    facing = Kind.BACK;
                } else if (StringUtil.startsWith(camId, decode(148, 151, -472), false)) {
                    facing = Kind.FRONT;
                } else if (StringUtil.startsWith(camId, decode(151, 155, -6127), false)) {
                    facing = Kind.EXTERNAL;
                } else {
                    // Keys without a known prefix are skipped and the loop tries the next one.
                    continue;
                }
            } else {
                facing = Kind.UNKNOWN;
            }

            // Exactly one request is returned per call; the loop exists only to skip unmatched
            // keys.
            return new PermissionRequest(
                    resRangeCap,
                    resRange,
                    facing,
                    null,
                    deviceOverrides,
                    null,
                    null,
                    null);
        }
    }
}
