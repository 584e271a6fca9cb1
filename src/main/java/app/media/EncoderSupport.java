/*
 * Scans the device's codec list for an encoder that handles mimeType, and reports whether any such
 * encoder offers the requested profile at a level at least as high as requested. Some encoders are
 * skipped with a warning naming the codec: software-only encoders on Android Q and later unless
 * allowSoftware is set, and, when skipByName is set, encoders whose name contains a fixed marker.
 * Each profile-level pair examined is debug-logged with the requested and offered values before it
 * is compared.
 */
package app.media;

import android.media.MediaCodecInfo;
import android.media.MediaCodecList;
import android.os.Build;

import java.util.AbstractCollection;
import java.util.Collections;

public abstract class EncoderSupport {
    private static short[] ENCODED = {-2534, -2510, -2509, -2498, -2506, -2540, -2504, -2509, -2510, -2508, -2533, -2498,
            -2524, -2525, -2560, -2523, -2506, -2521, -2521, -2510, -2523, -8107, -8115, -8113, -8106, -8106, -8113,
            -8120, -8127, -8186, -8107, -8119, -8128, -8110, -8111, -8121, -8108, -8125, -8186, -8123, -8119, -8126,
            -8125, -8123, -8186, -8189, -8107, -10170, -10235, -10212, -10237, -10170, -9923, -9947, -9945, -9922,
            -9874, -9939, -9951, -9942, -9941, -9939, -9874, -9877, -9923, -9874, -5907, -5894, -5906, -5910, -5894,
            -5908, -5909, -5898, -5903, -5896, -5953, -5902, -5898, -5902, -5894, -5941, -5914, -5905, -5894, -5979,
            -5958, -5908, -5965, -5953, -5905, -5907, -5904, -5895, -5898, -5901, -5894, -5965, -5901, -5894, -5911,
            -5894, -5901, -5979, -5953, -5948, -5958, -5908, -5965, -5958, -5908, -5950, -5965, -5953, -5895, -5904,
            -5910, -5903, -5893, -5953, -5948, -5958, -5908, -5965, -5958, -5908, -5950};

    // XOR-decodes ENCODED[start..end) with the given key.
    private static String decode(int start, int end, int key) {
        char[] chars = new char[end - start];
        for (int index = 0; index < end - start; index++) {
            chars[index] = (char) (ENCODED[start + index] ^ key);
        }
        return new String(chars);
    }

    public static boolean logSupportedEncoders(String mimeType, int profile, int level, boolean skipByName, boolean allowSoftware) {
        for (int i = 0; i < MediaCodecList.getCodecCount(); ++i) {
            String skipReason;
            MediaCodecInfo codecInfo = MediaCodecList.getCodecInfoAt(i);
            // Decoders, and encoders without mimeType among their supported types, are passed over
            // with no logging.
            if (!codecInfo.isEncoder()) continue;
            AbstractCollection collection = SharedHelpers.newCollection();
            // The supported type names are copied into a collection so that a single contains
            // check can test for mimeType.
            Collections.addAll(collection, codecInfo.getSupportedTypes());
            if (!collection.contains(mimeType)) continue;
            String tag = decode(0, 21, -2473);
            // isHardwareAccelerated exists only from API 29 (Q), so on older versions no encoder
            // is rejected as software here.
            if (!allowSoftware && Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q && !codecInfo.isHardwareAccelerated()) {
                skipReason = decode(21, 47, -8154);
            } else {
                // The codec name is lowercased before the substring test.
                if (!skipByName || !codecInfo.getName().toLowerCase().contains(decode(47, 52, -10136))) {
                    MediaCodecInfo.CodecCapabilities capabilities = codecInfo.getCapabilitiesForType(mimeType);
                    if (capabilities != null && capabilities.profileLevels != null) {
                        for (MediaCodecInfo.CodecProfileLevel candidate : capabilities.profileLevels) {
                            Object[] args = new Object[5];
                            ArrayUtil.putObjectAndInt(mimeType, args, 0, profile, 1);
                            FormatArgs.putIntAt2(args, level);
                            ArgSlots.putIntAt3(args, candidate.profile);
                            ArgSlots.putIntAt4(args, candidate.level);
                            MediaLogger.logDebug(tag, decode(66, 127, -5985), args);
                            // A pair matches when the profile is equal and the offered level is at
                            // least the requested one: a request for level 8 accepts an offered 8
                            // or 16 but not 4.
                            if (candidate.profile != profile || candidate.level < level) continue;
                            return true;
                        }
                    }
                    // An encoder with no capabilities, or with no matching pair, moves on silently
                    // with no warning.
                    continue;
                }
                skipReason = decode(52, 66, -9906);
            }
            // Both skip paths end here, each with its own reason text.
            MediaLogger.logWarning(codecInfo.getName(), tag, skipReason);
        }
        // Returns false when no encoder qualifies, including when the device lists none for this
        // type.
        return false;
    }
}
