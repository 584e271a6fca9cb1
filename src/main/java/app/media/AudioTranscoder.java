/*
 * Transcodes the first track whose type starts with a decoded prefix into an ADTS stream on disk.
 * Samples go from a MediaExtractor through a decoder MediaCodec, then through an encoder
 * MediaCodec picked from the codec list. transcode runs the whole pipeline on the calling thread:
 * it feeds the decoder, copies each decoded buffer into the encoder, and calls drainEncoder to
 * write finished frames, each behind a shared 7-byte header whose length bits are rewritten per
 * frame. The two methods share the encoder output buffer array and the frame counter through
 * fields, and cancel may set the volatile stop flag from another thread to end the loop early.
 * Format keys, type strings and log text are rebuilt at run time by decode from one masked table.
 */
package app.media;

import android.media.MediaCodec;
import android.media.MediaCodecInfo;
import android.media.MediaCodecList;
import android.media.MediaExtractor;
import android.media.MediaFormat;

import com.whatsapp.util.Log;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.nio.ByteBuffer;
import java.nio.channels.FileChannel;
import java.nio.channels.WritableByteChannel;

/**
 * Decodes the first audio track of the input file and re-encodes it with a
 * MediaCodec encoder, writing every encoded frame behind a 7-byte ADTS header.
 */
public class AudioTranscoder implements MediaTranscoder {

    /**
     * Masked character table read only through decode; each string is a contiguous slice paired
     * with its own key, so the start and end offsets used by callers must match the slices
     * exactly.
     */
    private static short[] ENCODED_STRINGS = {-4241, -4229, -4246, -4249, -4255, -4230, -4228, -4241, -4256, -4227, -4243, -4255,
            -4246, -4245, -4228, -4319, -4245, -4256, -4243, -4255, -4246, -4245, -4228, -4306, -4255, -4229, -4230,
            -4226, -4229, -4230, -4306, -4244, -4229, -4248, -4248, -4245, -4228, -4227, -4306, -4250, -4241, -4232,
            -4245, -4306, -4243, -4250, -4241, -4256, -4247, -4245, -4246, -6418, -6406, -6421, -6426, -6432, -6405,
            -6403, -6418, -6431, -6404, -6420, -6432, -6421, -6422, -6403, -6496, -6422, -6431, -6420, -6432, -6421,
            -6422, -6403, -6481, -6432, -6406, -6405, -6401, -6406, -6405, -6481, -6423, -6432, -6403, -6430, -6418,
            -6405, -6481, -6425, -6418, -6404, -6481, -6420, -6425, -6418, -6431, -6424, -6422, -6421, -6481, -6405,
            -6432, -6481, -3757, -3737, -3722, -3717, -3715, -3770, -3744, -3725, -3716, -3743, -3727, -3715, -3722,
            -3721, -3744, -3779, -3727, -3725, -3716, -3770, -3744, -3725, -3716, -3743, -3727, -3715, -3722, -3721,
            -3676, -3664, -3679, -3668, -3670, -3663, -3657, -3676, -3669, -3658, -3674, -3670, -3679, -3680, -3657,
            -3606, -3674, -3676, -3669, -3663, -3657, -3676, -3669, -3658, -3674, -3670, -3679, -3680, -7062, -7047,
            -7049, -7113, -7041, -7052, -7047, -7051, -7042, -7053, -7052, -7043, -10201, -10196, -10203, -10198,
            -10198, -10207, -10200, -10135, -10201, -10197, -10191, -10198, -10192, -1181, -1167, -1155, -1184, -1156,
            -1163, -1219, -1182, -1167, -1180, -1163, -8987, -8978, -8973, -9046, -8976, -8978, -8989, -8973, -8977,
            -3849, -3851, -3846, -3846, -3845, -3872, -3893, -3849, -3866, -3855, -3851, -3872, -3855, -3893, -3856,
            -3855, -3849, -3845, -3856, -3855, -3866, -3176, -3188, -3171, -3184, -3178, -3187, -3189, -3176, -3177,
            -3190, -3174, -3178, -3171, -3172, -3189, -3114, -3174, -3176, -3177, -3106, -3187, -3111, -3174, -3189,
            -3172, -3176, -3187, -3172, -3111, -3171, -3172, -3174, -3178, -3171, -3172, -3189, -3111, -3169, -3178,
            -3189, -3111, -7514, -7497, -7504, -7517, -7498, -7509, -7507, -7508, -7529, -7503, -2949, -2961, -2946,
            -2957, -2955, -2962, -2968, -2949, -2956, -2967, -2951, -2955, -2946, -2945, -2968, -3019, -2952, -2957,
            -2962, -2968, -2949, -2962, -2945, -3040, -3367, -3379, -3364, -3375, -3369, -3380, -3382, -3367, -3370,
            -3381, -3365, -3369, -3364, -3363, -3382, -3433, -3338, -3379, -3371, -3366, -3363, -3382, -3432, -3369,
            -3362, -3432, -3380, -3382, -3367, -3365, -3373, -3381, -3454, -562, -566, -562, -570, -5261, -5273, -5258,
            -5253, -5251, -5274, -5280, -5261, -5252, -5279, -5263, -5251, -5258, -5257, -5280, -5315, -5274, -5280,
            -5261, -5263, -5255, -5336, -2245, -2241, -2245, -2253, -2196, -6496, -6426, -6417, -6414, -6419, -6431,
            -6412, -6470, -9197, -9209, -9194, -9189, -9187, -3059, -3047, -3064, -3067, -3069, -3048, -3042, -3059,
            -3070, -3041, -3057, -3069, -3064, -3063, -3042, -3005, -3070, -3047, -3071, -3058, -3063, -3042, -2996,
            -3069, -3062, -2996, -3057, -3069, -3064, -3063, -3057, -3041, -2986, -2996, -9554, -9542, -9557, -9562,
            -9568, -9504, -9566, -9537, -9477, -9554, -9502, -9565, -9554, -9541, -9566, -1738, -1758, -1741, -1730,
            -1736, -1757, -1755, -1738, -1735, -1756, -1740, -1736, -1741, -1742, -1755, -1672, -1743, -1736, -1758,
            -1735, -1741, -1673, -5121, -5204, -5206, -5201, -5201, -5200, -5203, -5205, -5194, -5199, -5192, -5121,
            -763, -751, -768, -755, -757, -693, -765, -685, -683, -683, -695, -763, -760, -763, -749, -9847, -9827,
            -9844, -9855, -9849, -9785, -9841, -9761, -9767, -9767, -9787, -9851, -9852, -9847, -9825, -1683, -1671,
            -1688, -1691, -1693, -1672, -1666, -1683, -1694, -1665, -1681, -1693, -1688, -1687, -1666, -1757, -1686,
            -1691, -1666, -1665, -1672, -1748, -1665, -1683, -1695, -1668, -1696, -1687, -1748, -1665, -1691, -1674,
            -1687, -1738, -1748, -5519, -5507, -5532, -5583, -5515, -5518, -5524, -5527, -5528, -5583, -5521, -5515,
            -5530, -5511, -9186, -9206, -9189, -9194, -9200, -9205, -9203, -9186, -9199, -9204, -9188, -9200, -9189,
            -9190, -9203, -9136, -9189, -9190, -9188, -9200, -9189, -9190, -9203, -9121, -9191, -9200, -9203, -9198,
            -9186, -9205, -9147, -8386, -8406, -8389, -8394, -8400, -8405, -8403, -8386, -8399, -8404, -8388, -8400,
            -8389, -8390, -8403, -8336, -8389, -8390, -8388, -8400, -8389, -8390, -8403, -8321, -8388, -8403, -8390,
            -8386, -8405, -8390, -8389, -2140, -2128, -2143, -2132, -2134, -2127, -2121, -2140, -2133, -2122, -2138,
            -2134, -2143, -2144, -2121, -2070, -2144, -2133, -2138, -2134, -2143, -2144, -2121, -2075, -2138, -2121,
            -2144, -2140, -2127, -2144, -2143, -2962, -2950, -2965, -2970, -2976, -2949, -2947, -2962, -2975, -2948,
            -2964, -2976, -2965, -2966, -2947, -3040, -2965, -2966, -2964, -2976, -2965, -2966, -2947, -3025, -2964,
            -2976, -2975, -2967, -2970, -2968, -2950, -2947, -2966, -2965, -7801, -7789, -7806, -7793, -7799, -7790,
            -7788, -7801, -7800, -7787, -7803, -7799, -7806, -7805, -7788, -7735, -7806, -7805, -7803, -7799, -7806,
            -7805, -7788, -7738, -7787, -7790, -7801, -7788, -7790, -7805, -7806, -9941, -9921, -9938, -9949, -9947,
            -9922, -9928, -9941, -9948, -9927, -9943, -9947, -9938, -9937, -9928, -9883, -9937, -9934, -9922, -9928,
            -9941, -9943, -9922, -9947, -9928, -9878, -9976, -9953, -9972, -9972, -9969, -9960, -9963, -9972, -9978,
            -9973, -9971, -9963, -9969, -9980, -9970, -9963, -9979, -9972, -9963, -9959, -9954, -9960, -9969, -9973,
            -9977, -8097, -8099, -8120, -8130, -8073, -8065, -8065, -8073, -8068, -8075, -2757, -2768, -2771, -2773,
            -2760, -2771, -2756, -849, -849, -851, -797, -834, -836, -863, -856, -857, -862, -853, -7437, -7425, -7450,
            -7501, -7433, -7440, -7442, -7445, -7446, -7501, -7443, -7433, -7452, -7429, -5016, -4996, -5011, -5024,
            -5018, -4995, -4997, -5016, -5017, -4998, -5014, -5018, -5011, -5012, -4997, -5082, -5014, -5018, -5017,
            -5009, -5024, -5010, -4996, -4997, -5024, -5017, -5010, -5079, -5012, -5017, -5014, -5018, -5011, -5012,
            -4997, -5079, -4994, -5024, -4995, -5023, -5079, -5018, -4996, -4995, -4999, -4996, -4995, -5079, -5009,
            -5018, -4997, -5020, -5016, -4995, -5079, -2419, -2407, -2424, -2427, -2429, -2408, -2402, -2419, -2430,
            -2401, -2417, -2429, -2424, -2423, -2402, -2365, -2423, -2430, -2417, -2429, -2424, -2423, -2402, -2356,
            -2417, -2429, -2430, -2422, -2427, -2421, -2407, -2402, -2423, -2424, -7081, -7101, -7086, -7073, -7079,
            -7102, -7100, -7081, -7080, -7099, -7083, -7079, -7086, -7085, -7100, -7143, -7099, -7081, -7077, -7098,
            -7078, -7073, -7080, -7087, -7146, -7100, -7081, -7102, -7085, -7146, -345, -283, -265, -268, -345, -274,
            -268, -345, -279, -280, -269, -345, -268, -270, -265, -265, -280, -267, -269, -286, -285, -7659, -7679,
            -7664, -7651, -7653, -7680, -7674, -7659, -7654, -7673, -7657, -7653, -7664, -7663, -7674, -7589, -7664,
            -7663, -7657, -7653, -7664, -7663, -7674, -7596, -7653, -7679, -7680, -7676, -7679, -7680, -7596, -7658,
            -7679, -7662, -7662, -7663, -7674, -7673, -7596, -7652, -7659, -7678, -7663, -7596, -7657, -7652, -7659,
            -7654, -7661, -7663, -7664, -7590, -3286, -3266, -3281, -3294, -3292, -3265, -3271, -3286, -3291, -3272,
            -3288, -3292, -3281, -3282, -3271, -3228, -3281, -3282, -3288, -3292, -3281, -3282, -3271, -3221, -3292,
            -3266, -3265, -3269, -3266, -3265, -3221, -3283, -3292, -3271, -3290, -3286, -3265, -3221, -3293, -3286,
            -3272, -3221, -3288, -3293, -3286, -3291, -3284, -3282, -3281, -3221, -3265, -3292, -3221, -1706, -1726,
            -1709, -1698, -1704, -1725, -1723, -1706, -1703, -1724, -1708, -1704, -1709, -1710, -1723, -1768, -1709,
            -1710, -1708, -1704, -1709, -1710, -1723, -1769, -1672, -1726, -1725, -1721, -1726, -1725, -1675, -1726,
            -1711, -1711, -1710, -1723, -1769, -1675, -1694, -1679, -1679, -1678, -1691, -1688, -1679, -1669, -1674,
            -1680, -1688, -1678, -1671, -1677, -1688, -1672, -1679, -1688, -1692, -1693, -1691, -1678, -1674, -1670,
            -2967, -2947, -2964, -2975, -2969, -2948, -2950, -2967, -2970, -2949, -2965, -2969, -2964, -2963, -2950,
            -3033, -2952, -2950, -2969, -2965, -2963, -2949, -2949, -2963, -2964, -3032, -2962, -2950, -2967, -2971,
            -2963, -2949, -3022, -4632, -4677, -4701, -4703, -4680, -4680, -4691, -4692, -4622, -2052, -2072, -2055,
            -2060, -2062, -2071, -2065, -2052, -2061, -2066, -2050, -2062, -2055, -2056, -2065, -2115, -2053, -2060,
            -2061, -2060, -2066, -2059, -2056, -2055, -2115, -2050, -2052, -2061, -2050, -2056, -2063, -2063, -2056,
            -2055, -2137, -7065, -7128, -7118, -7117, -7113, -7118, -7117, -7043, -7365, -7377, -7362, -7373, -7371,
            -7378, -7384, -7365, -7372, -7383, -7367, -7371, -7362, -7361, -7384, -7307, -7302, -7372, -7371, -7302,
            -7367, -7371, -7362, -7361, -7367, -7302, -7383, -7377, -7382, -7382, -7371, -7384, -7378, -7373, -7372,
            -7363, -7302, -7365, -7377, -7362, -7373, -7371, -7307, -7369, -7382, -7314, -7365, -7305, -7370, -7365,
            -7378, -7369, -3273, -3306, -3239, -3302, -3306, -3299, -3300, -3302, -3239, -3318, -3316, -3319, -3319,
            -3306, -3317, -3315, -3312, -3305, -3298, -3239, -3304, -3316, -3299, -3312, -3306, -3242, -3308, -3319,
            -3251, -3304, -3244, -3307, -3304, -3315, -3308, -2435, -2455, -2440, -2443, -2445, -2456, -2450, -2435,
            -2446, -2449, -2433, -2445, -2440, -2439, -2450, -2509, -2446, -2445, -2500, -2435, -2455, -2440, -2443,
            -2445, -2500, -2456, -2450, -2435, -2433, -2441, -2449};

    /**
     * Sampling-frequency table in ADTS index order: a rate's position is the 4-bit index written
     * into the header, so 44100 maps to index 4 and 8000 to index 11. Reordering it changes every
     * header written.
     */
    public static final int[] SAMPLE_RATES = {
        96000, 88200, 64000, 48000, 44100, 32000, 24000, 22050,
        16000, 12000, 11025, 8000
    };

    /**
     * Receives whole-percent progress from transcode; when null, no progress is reported and the
     * percent computation is skipped.
     */
    public ProgressListener progressListener;
    /**
     * Counts frames written by drainEncoder, excluding codec-config buffers; reset to zero before
     * each run and logged at the end.
     */
    public int frameCount;
    /**
     * Encoder output buffer array shared by two methods: transcode fills it when the encoder
     * starts, and drainEncoder indexes into it and replaces it when the encoder reports that its
     * buffers changed.
     */
    public ByteBuffer[] outputBuffers;
    /**
     * Written by cancel, possibly from another thread, and read on every pass of the transcode
     * loop; volatile makes the write visible to the loop without further locking.
     */
    public volatile boolean stopRequested;
    public final File inputFile;
    public final File outputFile;
    /**
     * Target bit rate, passed unchanged into the encoder format and logged at the start of
     * transcode.
     */
    public final int bitRate;

    /**
     * Rebuilds a string from the half-open slice [start, end) of the table by XORing each short
     * with key and keeping the low 16 bits as a char; decode(0, 51, k) yields 51 characters. An
     * end below start makes the array size negative and throws NegativeArraySizeException.
     */
    private static String decode(int start, int end, int key) {
        char[] chars = new char[end - start];
        for (int i = 0; i < end - start; i++) {
            chars[i] = (char) (ENCODED_STRINGS[start + i] ^ key);
        }
        return new String(chars);
    }

    /**
     * Copies the input path, output path and bit rate from the params without checking them, so a
     * missing input surfaces only when transcode sets the extractor source.
     */
    public AudioTranscoder(TranscodeParams opts) {
        inputFile = opts.inputFile;
        outputFile = opts.outputFile;
        bitRate = opts.bitRate;
    }

    @Override
    public boolean isAvailable() {
        return true;
    }

    @Override
    public void cancel() {
        // Only raises the flag. The transcode loop sees it at its next check and exits, and its
        // finally block then stops and releases both codecs and the extractor.
        stopRequested = true;
    }

    /**
     * Runs synchronously until completion, cancellation or failure. Any Throwable, checked or not,
     * is rethrown unchanged through rethrow after the extractor is released, so callers can
     * receive checked exceptions that this signature does not declare. The deprecation suppression
     * covers the buffer-array codec calls used on both codecs.
     */
    @SuppressWarnings("deprecation")
    public void transcode() {
        MediaExtractor extractor = null;
        try {
            // Keys and messages used later are decoded once up front; optionalKey, bitDepthKey and
            // durationKey are read only when a format contains them.
            String optionalKey = decode(160, 172, -7142);
            String channelCountKey = decode(172, 185, -10172);
            String sampleRateKey = decode(185, 196, -1264);
            String bitDepthKey = decode(196, 205, -9081);
            String decoderFailureMessage = decode(205, 226, -3948);
            String decoderLogPrefix = decode(226, 267, -3079);
            String durationKey = decode(267, 277, -7486);
            // Logs the requested bit rate before any file access.
            StringBuilderUtil.logAppendInt(TextUtil.newStringBuilder().append(decode(277, 301, -3046)), bitRate);

            ExtractorHolder holder = new ExtractorHolder();
            String inputPath = inputFile.getAbsolutePath();
            int percent = 0;
            // The absolute path is checked for null before it becomes the extractor source.
            SharedChecks.checkNotNullArg(inputPath, 0);
            // The extractor belongs to holder but is also kept in a local, so the outer catch can
            // release it even when the failure comes before any track is chosen.
            extractor = holder.extractor;
            extractor.setDataSource(inputPath);
            int trackCount = extractor.getTrackCount();
            StringBuilder sb = TextUtil.newStringBuilder();
            StringBuilderUtil.logAppendTextInt(decode(301, 334, -3400), sb, trackCount);

            String mimeKey = decode(334, 338, -605);
            // Scans tracks in order. The first track whose type starts with the decoded prefix is
            // transcoded and the method then returns, so later tracks are never examined;
            // non-matching tracks are only logged.
            for (int i = 0; i < trackCount; i++) {
                MediaFormat trackFormat = extractor.getTrackFormat(i);
                SharedChecks.checkNotNull(trackFormat);
                String mimeType = trackFormat.getString(mimeKey);
                sb = TextUtil.newStringBuilder().append(decode(338, 360, -5358)).append(i).append(decode(360, 365, -2218))
                        .append(mimeType);
                StringBuilderUtil.logAppendTextObject(trackFormat, decode(365, 373, -6528), sb);
                if (!mimeType.startsWith(decode(373, 378, -9102))) {
                    continue;
                }

                File file = outputFile;
                // The output file is opened only once a matching track is found. The stream and
                // its channel close when this block exits, including on cancel or error, before
                // the final size is logged.
                try (FileOutputStream fos = FileStreams.openOutputStream(file);
                     FileChannel fileChannel = fos.getChannel()) {
                    // Flag 0 selects MediaCodecList's regular codec list as the set of candidates.
                    MediaCodecInfo[] codecInfos = new MediaCodecList(0).getCodecInfos();
                    sb = TextUtil.newStringBuilder().append(decode(378, 412, -2964));
                    int codecCount = codecInfos.length;
                    StringBuilderUtil.logAppendInt(sb, codecCount);

                    String outputMime = decode(412, 427, -9521);
                    // The last encoder in the list that supports the output type wins.
                    MediaCodecInfo encoder = null;
                    for (int idx = 0; idx < codecCount; idx++) {
                        MediaCodecInfo cinfo = codecInfos[idx];
                        // Decoders are ignored, and an encoder matches only when one of its
                        // supported types equals outputMime exactly.
                        if (cinfo.isEncoder()) {
                            boolean mimeOK = false;
                            for (String t : cinfo.getSupportedTypes()) {
                                if (t.equals(outputMime)) {
                                    mimeOK = true;
                                    break;
                                }
                            }
                            if (mimeOK) {
                                encoder = cinfo;
                            }
                        }
                    }

                    // When no encoder supports outputMime, the extractor is released and a
                    // FileNotFoundException is thrown, which reaches the caller through the outer
                    // catch.
                    if (encoder == null) {
                        Log.i(decode(1183, 1235, -7334));
                        extractor.release();
                        throw new FileNotFoundException(decode(1235, 1270, -3207));
                    }

                    StringBuilderUtil.logAppendTwoTexts(TextUtil.newStringBuilder().append(decode(427, 449, -1705))
                            .append(encoder.getName()), decode(449, 461, -5153), outputMime);
                    // The track format is fetched again and the track is selected, so
                    // readSampleData returns only this track's samples.
                    MediaFormat inputFormat = extractor.getTrackFormat(i);
                    SharedChecks.checkNotNull(inputFormat);
                    String inputMime = inputFormat.getString(mimeKey);
                    extractor.selectTrack(i);
                    // For two input types matched by decoded strings, the integer 16384 is stored
                    // on inputFormat under a decoded key before the decoder is configured; the
                    // extra log line appears only when NetworkCheck.isEnabled returns true.
                    if (decode(461, 476, -668).equals(inputMime) || decode(476, 491, -9752).equals(inputMime)) {
                        if (NetworkCheck.isEnabled()) {
                            StringBuilderUtil.logAppendLong(TextUtil.newStringBuilder().append(decode(491, 526, -1780)),
                                    holder.getLongInfo());
                        }
                        inputFormat.setInteger(decode(526, 540, -5604), 16384);
                    }
                    // A missing duration leaves 0, which later turns progress reporting off
                    // instead of dividing by zero.
                    long duration;
                    if (inputFormat.containsKey(durationKey)) {
                        duration = inputFormat.getLong(durationKey);
                    } else {
                        duration = 0L;
                    }
                    sb = TextUtil.newStringBuilder();
                    StringBuilderUtil.logAppendText(sb, ArrayUtil.formatWith(inputFormat, decode(540, 571, -9089), sb));
                    // Shared state is reset, so a second call on the same instance starts its
                    // frame count at zero and does not reuse the earlier encoder's buffers.
                    outputBuffers = null;
                    frameCount = 0;

                    MediaCodec decoder;
                    // createDecoderByType throws IllegalArgumentException for an unsupported type.
                    // That case and a null return are handled alike: log, release the extractor
                    // and throw Bug with the same message.
                    try {
                        decoder = MediaCodec.createDecoderByType(inputMime);
                    } catch (IllegalArgumentException e) {
                        Log.e(ErrorMessageStrings.concat(decoderLogPrefix, inputMime), e);
                        extractor.release();
                        throw new Bug(decoderFailureMessage);
                    }
                    Log.i(decode(571, 602, -8353));

                    if (decoder == null) {
                        StringBuilderUtil.errorAppendTwoTexts(TextUtil.newStringBuilder(), decoderLogPrefix, inputMime);
                        extractor.release();
                        throw new Bug(decoderFailureMessage);
                    }

                    MediaCodec encoderObj = null;
                    // Encoder creation and decoder setup share one try. If any step throws, the
                    // codecs created so far are released before the exception propagates, because
                    // the main finally block is not active yet.
                    try {
                        encoderObj = MediaCodec.createByCodecName(encoder.getName());
                        Log.i(decode(602, 633, -2107));
                        // Passing no surface, no crypto and flag 0 configures the codec as a
                        // decoder that produces byte buffers.
                        decoder.configure(inputFormat, null, null, 0);
                        Log.i(decode(633, 667, -3057));
                        decoder.start();
                    } catch (Throwable e) {
                        decoder.release();
                        if (encoderObj != null) {
                            encoderObj.release();
                        }
                        throw e;
                    }
                    Log.i(decode(667, 698, -7706));
                    // Both arrays are captured after start. The output array is fetched again when
                    // the decoder reports that its buffers changed; the input array is kept for
                    // the whole run.
                    ByteBuffer[] inputBuffers = decoder.getInputBuffers();
                    ByteBuffer[] decodedOutputBuffers = decoder.getOutputBuffers();
                    MediaCodec.BufferInfo info = new MediaCodec.BufferInfo();
                    MediaCodec.BufferInfo encodedInfo = new MediaCodec.BufferInfo();
                    // A single 7-byte header is reused for every frame. Its fixed fields are
                    // filled once when the encoder starts, and drainEncoder rewrites only the
                    // frame-length bits for each frame.
                    byte[] outHeader = new byte[7];
                    int progress = 0;
                    // Set once the end-of-stream input buffer is queued; after that no more input
                    // buffers are requested from the decoder.
                    boolean outputEOS = false;
                    boolean encStarted = false;
                    // Decided once during encoder setup; when true, each decoded buffer shrinks
                    // from 3 to 2 bytes per sample before encoding.
                    boolean isLowQuality = false;
                    ByteBuffer[] encodedInputBuffers = null;
                    try {
                        // Each pass feeds at most one extractor sample into the decoder, then
                        // waits up to one second for one decoded buffer and hands it to the
                        // encoder.
                        while (!stopRequested) {
                            // A zero timeout keeps the input side non-blocking; a negative index
                            // only means that no input buffer was free on this pass.
                            int inputBufIndex = outputEOS ? -1 : decoder.dequeueInputBuffer(0L);
                            if (inputBufIndex >= 0) {
                                ByteBuffer dstBuf = inputBuffers[inputBufIndex];
                                SharedChecks.checkNotNullArg(dstBuf, 0);
                                int sampleSize = extractor.readSampleData(dstBuf, 0);
                                // A negative size means the extractor has no more samples, so an
                                // empty buffer with the end-of-stream flag is queued. Later
                                // passes only collect decoder output.
                                if (sampleSize < 0) {
                                    Log.i(decode(698, 749, -9910));
                                    decoder.queueInputBuffer(inputBufIndex, 0, 0, 0L, MediaCodec.BUFFER_FLAG_END_OF_STREAM);
                                    outputEOS = true;
                                } else {
                                    // The sample timestamp is passed through, so the decoder
                                    // output, and later the encoder input, keep the container
                                    // timing.
                                    decoder.queueInputBuffer(inputBufIndex, 0, sampleSize, extractor.getSampleTime(), 0);
                                    extractor.advance();
                                }
                            }
                            // The timeout is 1,000,000 microseconds, one second. A non-negative
                            // result is a buffer index; the negative INFO codes are handled by the
                            // branches below.
                            int res = decoder.dequeueOutputBuffer(info, 1000000L);
                            if (res >= 0) {
                                int outputBufIndex = res;
                                if (info.presentationTimeUs >= 0L) {
                                    // The encoder is configured lazily, on the first decoded
                                    // buffer with a non-negative timestamp. By then inputFormat
                                    // already holds the decoder's output format if the decoder
                                    // reported one through INFO_OUTPUT_FORMAT_CHANGED, so rate, channel count and bit
                                    // depth come from the decoded stream and not only from the
                                    // container.
                                    if (!encStarted) {
                                        // Bytes are dropped only when the encoder name starts with
                                        // a decoded prefix and the current format holds 24 under
                                        // bitDepthKey; otherwise the decoded bytes are copied
                                        // unchanged.
                                        if (encoder.getName().startsWith(decode(749, 759, -8176))
                                                && inputFormat.containsKey(bitDepthKey)) {
                                            isLowQuality = inputFormat.getInteger(bitDepthKey) == 24;
                                        } else {
                                            isLowQuality = false;
                                        }
                                        // Sample rate and channel count are required: getInteger
                                        // throws when the format lacks them, and the run then ends
                                        // through the finally block.
                                        int sampleRate = inputFormat.getInteger(sampleRateKey);
                                        int channelCount = inputFormat.getInteger(channelCountKey);
                                        int optionalValue;
                                        if (inputFormat.containsKey(optionalKey)) {
                                            optionalValue = inputFormat.getInteger(optionalKey);
                                        } else {
                                            optionalValue = 0;
                                        }
                                        // The encoder format sets rate and channel count again
                                        // explicitly and adds bitRate plus two fixed integers
                                        // under decoded keys; optionalKey is copied only when its
                                        // value is non-zero.
                                        MediaFormat format = MediaFormat.createAudioFormat(outputMime, sampleRate,
                                                channelCount);
                                        format.setInteger(decode(759, 766, -2727), bitRate);
                                        format.setInteger(sampleRateKey, sampleRate);
                                        format.setInteger(channelCountKey, channelCount);
                                        format.setInteger(decode(766, 777, -818), 2);
                                        format.setInteger(decode(777, 791, -7522), 64000);
                                        if (optionalValue != 0) {
                                            format.setInteger(optionalKey, optionalValue);
                                        }
                                        sb = TextUtil.newStringBuilder();
                                        StringBuilderUtil.logAppendTextObject(format, decode(791, 846, -5111), sb);
                                        // Flag 1 is MediaCodec.CONFIGURE_FLAG_ENCODE. It is needed
                                        // because the codec was created by name and is used as an
                                        // encoder.
                                        encoderObj.configure(format, null, null, 1);
                                        Log.i(decode(846, 880, -2324));

                                        // ADTS header: sync word, MPEG-4, no CRC.
                                        int srcSampleRate = inputFormat.getInteger(sampleRateKey);
                                        int srcChannelCount = inputFormat.getInteger(channelCountKey);
                                        // Bytes 0 and 1 become 0xFF and 0xF1; the set low bit of
                                        // 0xF1 means no CRC field follows, so the header stays 7
                                        // bytes long.
                                        outHeader[0] = (byte) -1;
                                        outHeader[1] = (byte) -15;
                                        int srcRateIdx = 0;
                                        // Linear search of SAMPLE_RATES, so 44100 stops at index
                                        // 4. An unlisted rate such as 37800 runs the index to 12,
                                        // is logged as a warning, and falls back to index 0, the
                                        // 96000 entry.
                                        while (srcRateIdx < 12 && srcSampleRate != SAMPLE_RATES[srcRateIdx]) {
                                            srcRateIdx++;
                                        }
                                        if (srcRateIdx >= 12) {
                                            StringBuilderUtil.warnAppendText(TextUtil.newStringBuilder()
                                                    .append(decode(880, 910, -7114)).append(srcSampleRate),
                                                    decode(910, 931, -377));
                                            srcRateIdx = 0;
                                        }
                                        byte adtsSampleRateIdx = (byte) srcRateIdx;
                                        byte adtsFrequencyIdx = (byte) srcChannelCount;
                                        outHeader[2] = (byte) 64;
                                        // Byte 2 packs the 2-bit profile field, value 1 from 0x40,
                                        // with the rate index in bits 2 to 5; index 4 gives 0x50.
                                        outHeader[2] = (byte) ((adtsSampleRateIdx << 2) | 0x40);
                                        // Bit 2 of the channel value is combined into byte 2
                                        // through ByteUtil.storeOr with target index 2; for 1 or 2
                                        // channels the shifted value is 0.
                                        ByteUtil.storeOr(outHeader, outHeader[2], adtsFrequencyIdx >> 2, 2);
                                        // The top two bits of byte 3 take the channel value's low
                                        // two bits, so 2 channels give 0x80; drainEncoder later
                                        // fills the low bits of byte 3 with frame-length bits for
                                        // each frame.
                                        outHeader[3] = (byte) ((adtsFrequencyIdx & 3) << 6);
                                        // Bytes 4 and 5 start at zero and are rewritten for each
                                        // frame. Byte 6 is 0xFC, which together with the 0x1F
                                        // OR-ed into byte 5 sets the 11-bit buffer-fullness field
                                        // to all ones and leaves the raw block count at zero,
                                        // meaning one raw data block per frame.
                                        outHeader[4] = (byte) 0;
                                        outHeader[5] = (byte) 0;
                                        outHeader[6] = (byte) -4;
                                        // The encoder is started and its buffer arrays captured
                                        // only here, which is why encStarted guards the later stop
                                        // call.
                                        encoderObj.start();
                                        encodedInputBuffers = encoderObj.getInputBuffers();
                                        this.outputBuffers = encoderObj.getOutputBuffers();
                                        encStarted = true;
                                    }
                                    // Blocks for up to one second waiting for a free encoder input
                                    // buffer.
                                    int encInputIndex = encoderObj.dequeueInputBuffer(1000000L);
                                    // INFO_TRY_AGAIN_LATER means no encoder input buffer was free within one second.
                                    // The encoder's output is drained so it can free an input
                                    // buffer, then the dequeue is tried again.
                                    while (encInputIndex == MediaCodec.INFO_TRY_AGAIN_LATER) {
                                        drainEncoder(encodedInfo, encoderObj, fileChannel, outHeader);
                                        encInputIndex = encoderObj.dequeueInputBuffer(1000000L);
                                    }
                                    // Negative results other than the try-again code skip the
                                    // copy, but the decoded buffer is still released below.
                                    if (encInputIndex >= 0) {
                                        ByteBuffer dst = encodedInputBuffers[encInputIndex];
                                        ByteBuffer src = decodedOutputBuffers[outputBufIndex];
                                        // AndroidUtils.setBufferRange sets the decoded buffer's
                                        // range from info before reading, and the same call is
                                        // repeated after the copy has consumed src.
                                        AndroidUtils.setBufferRange(info, src);
                                        dst.clear();
                                        int size;
                                        if (isLowQuality) {
                                            // Drop the lowest byte of every 3-byte sample.
                                            int i3 = 0;
                                            while (src.hasRemaining()) {
                                                byte nextByte = src.get();
                                                if (i3 % 3 != 0) {
                                                    dst.put(nextByte);
                                                }
                                                i3++;
                                            }
                                            // The copy loop keeps positions 1 and 2 of each 3-byte
                                            // group; for an info.size of 3072, 2048 bytes remain
                                            // and 3072 * 2 / 3 = 2048 is passed as the size. This
                                            // relies on info.size being a multiple of 3.
                                            size = (info.size * 2) / 3;
                                        } else {
                                            dst.put(src);
                                            size = info.size;
                                        }
                                        // Decoder flags, end of stream included, pass straight to
                                        // the encoder, so the encoder sees end of stream on the
                                        // same buffer.
                                        encoderObj.queueInputBuffer(encInputIndex, 0, size, info.presentationTimeUs,
                                                info.flags);
                                        AndroidUtils.setBufferRange(info, src);
                                        // Progress is skipped when there is no duration or no
                                        // listener. Otherwise it is presentationTimeUs * 100 /
                                        // duration, so 5,000,000 µs of 20,000,000 µs gives 25. The
                                        // listener hears only changed values, and none after a
                                        // stop is requested.
                                        if (duration != 0L && this.progressListener != null) {
                                            int percent2 = (int) (info.presentationTimeUs * 100L / duration);
                                            if (percent2 != progress) {
                                                boolean stop;
                                                if (!stopRequested) {
                                                    progressListener.onProgress(percent2);
                                                    stop = false;
                                                } else {
                                                    stop = true;
                                                }
                                                if (stop) {
                                                    stopRequested = true;
                                                }
                                                progress = percent2;
                                            }
                                        }
                                    }
                                    // Draining after every queued buffer keeps encoder output
                                    // moving, so the next input dequeue is less likely to wait.
                                    drainEncoder(encodedInfo, encoderObj, fileChannel, outHeader);
                                } else {
                                    // Decoded buffers with a negative timestamp are not encoded;
                                    // only this counter, logged at the end, records them.
                                    percent++;
                                }
                                // false means the buffer is not rendered; it goes back to the
                                // decoder after its bytes were copied.
                                decoder.releaseOutputBuffer(outputBufIndex, false);
                            } else if (res == MediaCodec.INFO_OUTPUT_BUFFERS_CHANGED) {
                                // Refreshes the array in which decoded buffer indexes are looked
                                // up.
                                decodedOutputBuffers = decoder.getOutputBuffers();
                                Log.i(decode(931, 983, -7564));
                            } else if (res == MediaCodec.INFO_OUTPUT_FORMAT_CHANGED) {
                                // Replacing inputFormat makes the later encoder setup read rate,
                                // channel count and bit depth from the decoded stream.
                                inputFormat = decoder.getOutputFormat();
                                sb = TextUtil.newStringBuilder();
                                Log.i(TextUtil.appendAndBuild(inputFormat, decode(983, 1036, -3253), sb));
                            }
                            // End of stream on the decoded buffer just handled.
                            if ((info.flags & MediaCodec.BUFFER_FLAG_END_OF_STREAM) != 0) {
                                Log.i(decode(1036, 1098, -1737));
                                break;
                            }
                            // -1 is INFO_TRY_AGAIN_LATER. Once end of stream has been queued, a
                            // full second without decoded output also ends the loop.
                            if (outputEOS && res == -1) {
                                break;
                            }
                        }
                        // Logs the number of frames written and the count of skipped
                        // negative-timestamp buffers.
                        sb = TextUtil.newStringBuilder().append(decode(1098, 1131, -3064)).append(this.frameCount);
                        StringBuilderUtil.logAppendTextInt(decode(1131, 1140, -4664), sb, percent);
                    } finally {
                        // Runs on normal exit, on cancel and on exceptions. encoderObj is non-null
                        // here because a creation failure has already rethrown; the encoder's stop
                        // is called only if its start ran.
                        decoder.stop();
                        decoder.release();
                        if (encStarted) {
                            encoderObj.stop();
                        }
                        encoderObj.release();
                        extractor.release();
                    }
                }
                // The output size is read after the stream has closed, and stopRequested is logged
                // with it to show whether the file may be partial.
                StringBuilderUtil.logAppendLong(TextUtil.newStringBuilder().append(decode(1140, 1175, -2147))
                        .append(stopRequested).append(decode(1175, 1183, -7097)), file.length());
                return;
            }

            // Reached only when no track matched: nothing is written and the output file is never
            // opened.
            Log.w(decode(1270, 1301, -2532));
            extractor.release();
        } catch (Throwable t) {
            if (extractor != null) {
                extractor.release();
            }
            // rethrow lets a checked Throwable escape unchanged; the throw keyword is there only
            // for the compiler, since rethrow never returns.
            throw rethrow(t);
        }
    }

    /**
     * Writes every encoder output buffer that is ready at this moment; the zero timeout makes it
     * return as soon as the encoder reports try-again. Each data frame is written as the shared
     * header with its length bits updated, followed by the payload, in that order. transcode must
     * have started the encoder and filled outputBuffers first.
     */
    private void drainEncoder(MediaCodec.BufferInfo info, MediaCodec encoder, WritableByteChannel channel, byte[] header) {
        try {
            while (true) {
                int res = encoder.dequeueOutputBuffer(info, 0L);
                if (res == MediaCodec.INFO_TRY_AGAIN_LATER) {
                    return;
                }
                if (res >= 0) {
                    ByteBuffer buffer = this.outputBuffers[res];
                    AndroidUtils.setBufferRange(info, buffer);
                    // BUFFER_FLAG_CODEC_CONFIG marks codec config data. It is released without being written or
                    // counted, since each ADTS header already describes the stream.
                    if ((info.flags & MediaCodec.BUFFER_FLAG_CODEC_CONFIG) == 0) {
                        this.frameCount++;
                        // The frame length in the ADTS header includes the header itself.
                        int frameLength = info.size + 7;
                        // The 13-bit length is spread over bytes 3 to 5. For a 371-byte payload
                        // the length is 378: bits 12 and 11 are 0, byte 4 is 378 >> 3 = 47, and
                        // byte 5 is (378 & 7) << 5 | 0x1F = 0x5F. Here the top two length bits and
                        // byte 3 with its low two bits cleared go to ByteUtil.storeOr for index 3,
                        // keeping the channel bits.
                        ByteUtil.storeOr(header, (frameLength >> 11) & 3, header[3] & 0xfc, 3);
                        header[4] = (byte) ((frameLength >> 3) & 255);
                        header[5] = (byte) (((frameLength & 7) << 5) | 31);
                        // The header is wrapped fresh on each write, so it is always written
                        // whole, and the payload follows from the range set on it from info.
                        channel.write(ByteBuffer.wrap(header));
                        channel.write(buffer);
                    }
                    // The buffer is cleared and released whether or not it was written, so
                    // codec-config buffers are also returned to the encoder.
                    buffer.clear();
                    encoder.releaseOutputBuffer(res, false);
                } else if (res == MediaCodec.INFO_OUTPUT_BUFFERS_CHANGED) {
                    // Later indexes refer to the new array, which transcode sees as well because
                    // the field is shared.
                    this.outputBuffers = encoder.getOutputBuffers();
                    Log.i(decode(0, 51, -4338));
                } else if (res == MediaCodec.INFO_OUTPUT_FORMAT_CHANGED) {
                    // The new output format is only logged; it does not change the header.
                    MediaFormat outputFormat = encoder.getOutputFormat();
                    StringBuilder sb = TextUtil.newStringBuilder();
                    Log.i(TextUtil.appendAndBuild(outputFormat, decode(51, 104, -6513), sb));
                }
            }
        } catch (Throwable t) {
            throw rethrow(t);
        }
    }

    /**
     * Reports whether the file's metadata marks it as having audio. It returns false for a null or
     * missing file, and false after logging when an Exception occurs. Metadata key 16 is read and
     * its string is parsed with StringBuilderUtil.parseFlag.
     */
    public static boolean hasAudioTrack(File audioFile) {
        if (audioFile == null || !audioFile.exists()) {
            return false;
        }

        try {
            FileMetadataRetriever fileMetadataRetriever = new FileMetadataRetriever(decode(104, 132, -3822));
            String hasAudio;
            try {
                fileMetadataRetriever.setSource(audioFile);
                hasAudio = fileMetadataRetriever.extractMetadata(16);
            } catch (Throwable th) {
                // When reading fails, close is still attempted and any failure from it is attached
                // as suppressed, so the original error is the one that reaches the outer catch.
                try {
                    fileMetadataRetriever.close();
                } catch (Throwable th2) {
                    SuppressionUtils.addSuppressed(th, th2);
                }
                throw th;
            }
            // Parsing happens before close, and this close runs only on the success path; the
            // failure path has already closed above.
            boolean result = StringBuilderUtil.parseFlag(hasAudio);
            fileMetadataRetriever.close();
            return result;
        } catch (Exception e) {
            Log.e(decode(132, 160, -3643), e);
        }
        return false;
    }

    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
