/*
 * Probes the device's codecs to learn whether a hardware encoder supports one decoded type string,
 * and keeps the outcome as an int in the static CodecProbeState.hwEncoderState. getHwEncoderState
 * first checks a device-level condition through MediaCodecFactory.isUnsupported. Failing that, it
 * makes two passes over the codec list: the first collects hardware encoders, and the second
 * searches those for the type. Every outcome except the early match return is stored at a single
 * point at the end of the uncached branch.
 */
package app.media;

import android.media.MediaCodecInfo;
import android.media.MediaCodecList;
import android.os.Build;

import com.whatsapp.util.Log;

import java.util.ArrayList;

// Hardware encoder capability check; the result is cached in CodecProbeState.hwEncoderState.
public final class HwEncoderProbe {

    /**
     * Four ranges, each with its own key. 0..58 is the log prefix for unsupported devices, 58..67
     * is the type matched against getSupportedTypes, 67..113 is the match log prefix, and 113..169
     * is the warning text.
     */
    private static short[] encodedStrings = {-7612, -7557, -7562, -7561, -7555, -7610, -7584, -7565, -7556, -7583, -7567, -7555,
            -7562, -7561, -7584, -7619, -7567, -7558, -7561, -7567, -7559, -7610, -7584, -7565, -7556, -7583, -7567,
            -7555, -7562, -7561, -7615, -7577, -7582, -7582, -7555, -7584, -7578, -7561, -7562, -7619, -7577, -7556,
            -7583, -7577, -7582, -7582, -7555, -7584, -7578, -7561, -7562, -7630, -7553, -7555, -7562, -7561, -7554,
            -7630, -3267, -3294, -3281, -3282, -3292, -3228, -3286, -3267, -3288, -2141, -2148, -2159, -2160, -2150,
            -2143, -2169, -2156, -2149, -2170, -2154, -2150, -2159, -2160, -2169, -2086, -2154, -2147, -2160, -2154,
            -2146, -2143, -2169, -2156, -2149, -2170, -2154, -2150, -2159, -2160, -2138, -2176, -2171, -2171, -2150,
            -2169, -2175, -2160, -2159, -2086, -2157, -2150, -2176, -2149, -2159, -2091, -3212, -3253, -3258, -3257,
            -3251, -3210, -3248, -3261, -3252, -3247, -3263, -3251, -3258, -3257, -3248, -3315, -3263, -3254, -3257,
            -3263, -3255, -3210, -3248, -3261, -3252, -3247, -3263, -3251, -3258, -3257, -3215, -3241, -3246, -3246,
            -3251, -3248, -3242, -3257, -3258, -3315, -3252, -3251, -3326, -3257, -3252, -3263, -3251, -3258, -3257,
            -3248, -3326, -3260, -3251, -3241, -3252, -3258};

    public HwEncoderProbe() {}

    // XOR-decodes encodedStrings[offset, length) with key.
    private static String decodeString(int offset, int length, int key) {
        char[] chars = new char[length - offset];
        for (int index = 0; index < length - offset; index++) {
            chars[index] = (char) (encodedStrings[offset + index] ^ key);
        }
        return new String(chars);
    }

    /**
     * This never returns 0. A result of 1 means a hardware encoder lists the probed type, 2 means
     * MediaCodecFactory.isUnsupported() held, and 3 means none was found or enumeration threw. A
     * non-zero value is cached and returned on later calls without probing.
     */
    public final int getHwEncoderState() {
        // The read, the probe and the write all happen under this object's monitor, so concurrent
        // calls on one instance run the probe at most once.
        synchronized (this) {
            int currentState = CodecProbeState.hwEncoderState;
            if (currentState == 0) {
                // This path skips codec enumeration. It builds a text from the decoded prefix,
                // Build.MANUFACTURER, '-' and Build.MODEL, and passes it to
                // ValueUtil.appendAndLog.
                if (MediaCodecFactory.isUnsupported()) {
                    String manufacturer = Build.MANUFACTURER;
                    StringBuilder builder = SharedHelpers.newStringBuilder();
                    builder.append(decodeString(0, 58, -7662));
                    builder.append(manufacturer);
                    builder.append('-');
                    ValueUtil.appendAndLog(builder, Build.MODEL);
                    currentState = 2;
                } else {
                    try {
                        // REGULAR_CODECS limits the list to codecs meant for regular
                        // buffer-to-buffer encoding or decoding, as defined by the Android API.
                        MediaCodecList codecList = new MediaCodecList(MediaCodecList.REGULAR_CODECS);
                        MediaCodecInfo[] codecInfos = codecList.getCodecInfos();
                        ArrayList hwEncoders = SharedHelpers.newList();
                        // The first pass keeps only encoders whose names isHardwareCodec accepts.
                        // A device with only software encoders leaves hwEncoders empty and ends in
                        // state 3.
                        for (MediaCodecInfo codecInfo : codecInfos) {
                            if (codecInfo.isEncoder()) {
                                String codecName = codecInfo.getName();
                                if (MediaCodecFactory.isHardwareCodec(codecName)) {
                                    hwEncoders.add(codecInfo);
                                }
                            }
                        }

                        for (Object obj : hwEncoders) {
                            MediaCodecInfo codec = (MediaCodecInfo) obj;
                            String[] supportedTypes = codec.getSupportedTypes();
                            // The search stops at the first collected encoder, in list order,
                            // whose supported types include the decoded type.
                            if (ArrayUtils.contains(decodeString(58, 67, -3253), supportedTypes)) {
                                StringBuilder logBuilder = SharedHelpers.newStringBuilder();
                                logBuilder.append(decodeString(67, 113, -2059));
                                ValueUtil.logAppended(logBuilder, codec.getName());
                                currentState = 1;
                                // The static field is written here because the early return
                                // bypasses the shared store below.
                                CodecProbeState.hwEncoderState = 1;
                                return currentState;
                            }
                        }
                    } catch (Exception e) {
                        // Failed to enumerate codecs
                    }
                    // This is reached both when no encoder matches and after a swallowed
                    // exception, so a failed enumeration is stored as 3, the same as an empty
                    // result.
                    Log.w(decodeString(113, 169, -3294));
                    currentState = 3;
                }
                // Stores 2 or 3. Because the value is non-zero, later calls skip the probe and
                // return it directly.
                CodecProbeState.hwEncoderState = currentState;
            }
            return currentState;
        }
    }

    /**
     * The int argument is ignored; this behaves like the no-argument constructor.
     */
    public HwEncoderProbe(int i) {}
}
