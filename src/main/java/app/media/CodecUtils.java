/*
 * Finds an encoder for a MIME type, builds the MediaFormat that configures a video encoder, copies
 * chosen format entries into a string map, and moves codec-specific data into an EncodedBuffer.
 * Every key and log string is held as XOR-masked shorts in encodedChars and rebuilt on use by
 * decode, so each call site names a slice of that array and the key for it. buildEncoderFormat
 * takes its size, rates and color data from a VideoEncodingSettings. putFormatEntries reads
 * entries back out of any MediaFormat and skips those that are absent. The methods share no
 * mutable state and can be called in any order.
 */
package app.media;

import android.media.MediaCodecInfo;
import android.media.MediaCodecList;
import android.media.MediaFormat;
import android.os.Build;

import java.util.Map;

/**
 * Utilities related to codec capabilities and formats.
 */
public abstract class CodecUtils {

    /**
     * Masked characters for every string in this class; each decode call reads a half-open slice
     * [start, end), so resizing or reordering a slice means updating every index pair that follows
     * it.
     */
    private static short[] encodedChars = { -3335, -3386, -3381, -3382, -3392, -3350, -3391, -3380, -3392, -3381, -3382, -3363, -3334, -3365, -3386, -3389, -2444, -2477, -2469, -2466, -2473, -2474, -2542, -2433, -2473, -2474, -2469, -2477, -2447, -2467, -2474, -2473, -2479, -2437, -2468, -2476, -2467, -2543, -2475, -2473, -2490, -2447, -2477, -2494, -2477, -2480, -2469, -2466, -2469, -2490, -2469, -2473, -2495, -2444, -2467, -2496, -2458, -2485, -2494, -2473, -2542, -2476, -2467, -2496, -2542, -2479, -2467, -2474, -2473, -2479, -2542, -2490, -2485, -2494, -2473, -2552, -2542, -2538, -2465, -2469, -2465, -2473, -2458, -2485, -2494, -2473, -9438, -9426, -9427, -9426, -9421, -9364, -9433, -9426, -9421, -9428, -9440, -9419, -7421, -7416, -7403, -7405, -7424, -7403, -7420, -7360, -7340, -7353, -7349, -7357, -7413, -7340, -7353, -7342, -7357, -2621, -2681, -2612, -2600, -2613, -2617, -2609, -2681, -2621, -2620, -2594, -2609, -2600, -2596, -2613, -2618, -6619, -6610, -6617, -6616, -6616, -6621, -6614, -6549, -6619, -6615, -6605, -6616, -6606, -873, -869, -894, -809, -877, -876, -886, -881, -882, -809, -887, -877, -896, -865, -7190, -7194, -7195, -7194, -7173, -7260, -7173, -7192, -7193, -7186, -7188, -3929, -3925, -3928, -3925, -3914, -3863, -3913, -3920, -3931, -3926, -3936, -3931, -3914, -3936, -8643, -8655, -8654, -8655, -8660, -8589, -8662, -8660, -8641, -8656, -8659, -8648, -8645, -8660, -9841, -9840, -9827, -9828, -9834, -9770, -9832, -9841, -9783, -9784, -4272, -4263, -4278, -4263, -4272, -1643, -1641, -1654, -1661, -1652, -1655, -1664, -9158, -9179, -9176, -9175, -9181, -9117, -9180, -9175, -9158, -9169, -2434, -2446, -2460, -2501, -2445, -2446, -2433, -2462, -2433, -2440, -2447, -4045, -4033, -4058, -3981, -4036, -4040, -4052, -4033, -4045, -4037, -4051, -8598, -8601, -8590, -8605, -8600, -8603, -8577, -7844, -7831, -7831, -7816, -7824, -7827, -7831, -7820, -7821, -7814, -7875, -7831, -7822, -7875, -7810, -7822, -7821, -7813, -7820, -7814, -7832, -7825, -7816, -7875, -7844, -7861, -7892, -7875, -7810, -7822, -7815, -7816, -7810, -7875, -7822, -7821, -7875, -7844, -7859, -7852, -7875, -7823, -7816, -7829, -7816, -7823, -7875, -9623, -9631, -9611, -9605, -9616, -9632, -836, -850, -859, -836, -7061, -7057, -7061, -7069, -6270, -6258, -6259, -6258, -6253, -6196, -6265, -6258, -6253, -6260, -6272, -6251, -10113, -10125, -10128, -10125, -10130, -10191, -10130, -10115, -10126, -10117, -10119, -897, -909, -912, -909, -914, -975, -913, -920, -899, -910, -904, -899, -914, -904, -7557, -7561, -7564, -7561, -7574, -7627, -7572, -7574, -7559, -7562, -7573, -7554, -7555, -7574, -8483, -8481, -8510, -8501, -8508, -8511, -8504, -989, -982, -967, -982, -989, -6106, -6134, -6116, -6101, -6134, -6137, -6118, -6137, -6144, -6135, -4999, -5003, -5021, -5060, -5004, -5003, -5000, -5019, -5000, -4993, -5002, -2396, -2392, -2383, -2332, -2389, -2385, -2373, -2392, -2396, -2388, -2374, -2779, -2776, -2755, -2772, -2777, -2774, -2768, };

    private static String decode(
        int start,
        int end,
        int key
    ){
        // Output length is end - start, one char per short; e.g. decode(0, 16, k) yields 16 chars.
        // Each char is the short XORed with key, and the cast to char keeps only the low 16 bits.
        char[] chars = new char[end - start];
        for (int i = 0; i < end - start; i++) {
            chars[i] = (char) (encodedChars[start + i] ^ key);
        }
        return new String(chars);
    }


    /**
     * Scans ALL_CODECS in list order and returns the capabilities of the first encoder that lists
     * mimeType, compared ignoring case; returns null when no encoder matches.
     */
    public static MediaCodecInfo.CodecCapabilities findEncoderCapabilities(
            String mimeType
    ){
        boolean isEncoder;
        for (MediaCodecInfo mediaCodecInfo : new MediaCodecList(MediaCodecList.ALL_CODECS).getCodecInfos()) {
            if (!mediaCodecInfo.isEncoder()) {
                isEncoder = false;
            } else {
                isEncoder = true;
            }
            if (isEncoder) {
                for (String supportedType : mediaCodecInfo.getSupportedTypes()) {
                    boolean equalsIgnoreCase = supportedType.equalsIgnoreCase(mimeType);
                    if (equalsIgnoreCase) {
                        try {

                            // The codec's own spelling of the type is passed here, which may
                            // differ in case from mimeType.
                            return mediaCodecInfo.getCapabilitiesForType(supportedType);
                        } catch (Exception e) {

                            // A failure for one type is logged and the scan moves on to that
                            // codec's next type and then to later codecs, so one failing codec
                            // does not hide a later match.
                            MediaLogger.logError(decode(0, 16, -3409), decode(16, 86, -2510), e);
                        }
                    }
                }
            }
        }
        return null;
    }

    /**
     * Builds a format of the settings' width and height with six fixed integer entries, then adds
     * mode and mask entries chosen by MIME type first and by the flags only after that.
     * primaryMode and secondaryMode are ignored for the two MIME types matched by name, and
     * primaryMode wins when both flags are set.
     */
    public static MediaFormat buildEncoderFormat(
            VideoEncodingSettings videoEncodingSettings,
            String mimeType,
            boolean primaryMode,
            boolean extraOption,
            boolean secondaryMode
    ){
        MediaFormat createVideoFormat = MediaFormat.createVideoFormat(mimeType, videoEncodingSettings.width, videoEncodingSettings.height);

        createVideoFormat.setInteger(
                decode(86, 98, -9407),
                2130708361
        );
        createVideoFormat.setInteger(
                decode(98, 105, -7327),
                videoEncodingSettings.bitRate
        );
        createVideoFormat.setInteger(
                decode(105, 115, -7386),
                videoEncodingSettings.frameRate
        );
        createVideoFormat.setInteger(
                decode(115, 131, -2646),
                5
        );
        createVideoFormat.setInteger(
                decode(131, 144, -6586),
                1
        );
        createVideoFormat.setInteger(
                decode(144, 158, -774),
                0
        );

        // The color keys need API 24 and are written only when videoEncodingSettings carries color info.
        if (videoEncodingSettings.hasColorInfo && Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            createVideoFormat.setInteger(
                    decode(158, 169, -7287),
                    2
            );
            createVideoFormat.setInteger(
                    decode(169, 183, -3900),
                    videoEncodingSettings.colorTransfer
            );
            createVideoFormat.setInteger(
                    decode(183, 197, -8610),
                    videoEncodingSettings.colorRange
            );
        }

        // Unlike findEncoderCapabilities, this comparison and the one below are case-sensitive, so
        // a type that differs only in case falls through to the flag branches.
        boolean equals = decode(197, 207, -9735).equals(mimeType);
        // Each branch writes modeKey and maskKey as a pair; a later setInteger on the same key
        // replaces the earlier value.
        String maskKey = decode(207, 212, -4292);
        String modeKey = decode(212, 219, -1563);

        if (equals) {
            // Below API 29 the method throws, with the running SDK level appended to the message,
            // instead of returning a format without these entries.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {

                createVideoFormat.setInteger(
                        modeKey,
                        1
                );
                createVideoFormat.setInteger(
                        maskKey,
                        512
                );
            } else {

                throw ExceptionFactory.newException(
                        decode(305, 311, -9655),
                        SharedHelpers
                                .newBuilder()
                                .append(decode(258, 305, -7907))
                                .append(Build.VERSION.SDK_INT)
                );
            }
        } else if (decode(219, 229, -9140).equals(mimeType)) {

            createVideoFormat.setInteger(
                    modeKey,
                    1
            );
            createVideoFormat.setInteger(
                    maskKey,
                    1024
            );

            // colorRange 7 overrides the pair set just above, so mode 1 and mask 1024 become mode
            // 2 and mask 262144. The feature flag is added only on API 33 and up.
            if (videoEncodingSettings.colorRange == 7) {
                createVideoFormat.setInteger(
                        modeKey,
                        2
                );
                createVideoFormat.setInteger(
                        maskKey,
                        262144
                );
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    String featureKey = decode(229, 240, -2538);
                    createVideoFormat.setFeatureEnabled(
                            featureKey,
                            true
                    );
                }
            }
        } else if (primaryMode) {
            createVideoFormat.setInteger(
                    modeKey,
                    8
            );
            createVideoFormat.setInteger(
                    maskKey,
                    256
            );
            // The option key depends on the API level: one key from API 29, another on API 25 to
            // 28, and none below 25, where the format is returned without it.
            if (extraOption) {
                String optionKey;
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {

                    optionKey = decode(240, 251, -4002);
                } else if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N_MR1) {
                    return createVideoFormat;
                } else {

                    optionKey = decode(251, 258, -8698);
                }
                createVideoFormat.setInteger(optionKey, 1);
                return createVideoFormat;
            }
        } else if (secondaryMode) {

            createVideoFormat.setInteger(
                    modeKey,
                    1
            );
            createVideoFormat.setInteger(
                    maskKey,
                    256
            );

            return createVideoFormat;
        }
        // Reached when no branch matched, which leaves only the base and color entries, and also
        // after primaryMode without extraOption, which leaves its mode and mask in place.
        return createVideoFormat;
    }


    /**
     * Copies up to nine entries of mediaFormat into map, each under a key built from prefix and
     * the entry name. Entries missing from the format, or gated to a higher API level than the
     * running one, are skipped. Nothing happens when mediaFormat or map is null.
     */
    public static void putFormatEntries(
            MediaFormat mediaFormat,
            String prefix,
            Map<String, String> map
    ){
        if (mediaFormat != null && map != null) {
            StringBuilder builderFrom = SharedHelpers.builderFrom(prefix);
            // joinWith is the shared stem of every map key; makeKey combines it with each entry
            // name.
            String joinWith = SharedHelpers.joinWith(decode(311, 315, -797), builderFrom);

            String key = decode(315, 319, -7162);
            // An absent string entry comes back as null and is skipped.
            String string = mediaFormat.getString(key);
            if (string != null) {
                String makeKey = ErrorMessageStrings.makeKey(joinWith, key);
                map.put(makeKey, string);
            }

            String key2 = decode(319, 331, -6175);
            Integer value = null;
            // getInteger throws when the key is absent or not an integer; the empty catch turns
            // that into a skipped entry, and every later integer read follows the same pattern.
            try {
                value = mediaFormat.getInteger(key2);
            } catch (Exception unused) {
            }
            if (value != null) {
                PrimitiveArrays.putValue(
                        value,
                        ErrorMessageStrings.makeKey(joinWith, key2),
                        map
                );
            }

            // These three keys are read only from API 24, the same level from which
            // buildEncoderFormat writes its color entries.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                String key3 = decode(331, 342, -10212);
                Integer value1 = null;
                try {
                    value1 = mediaFormat.getInteger(key3);
                } catch (Exception unused) {
                }
                if (value1 != null) {
                    PrimitiveArrays.putValue(
                            value1,
                            ErrorMessageStrings.makeKey(joinWith, key3),
                            map
                    );
                }
                String key4 = decode(342, 356, -996);
                Integer value2 = null;
                try {
                    value2 = mediaFormat.getInteger(key4);
                } catch (Exception unused) {
                }
                if (value2 != null) {
                    PrimitiveArrays.putValue(
                            value2,
                            ErrorMessageStrings.makeKey(joinWith, key4),
                            map
                    );
                }
                String key5 = decode(356, 370, -7656);
                Integer value3 = null;
                try {
                    value3 = mediaFormat.getInteger(key5);
                } catch (Exception unused) {
                }
                if (value3 != null) {
                    PrimitiveArrays.putValue(
                            value3,
                            ErrorMessageStrings.makeKey(joinWith, key5),
                            map
                    );
                }
            }
            String key6 = decode(370, 377, -8531);
            Integer value4 = null;
            try {
                value4 = mediaFormat.getInteger(key6);
            } catch (Exception unused) {
            }
            if (value4 != null) {
                PrimitiveArrays.putValue(
                        value4,
                        ErrorMessageStrings.makeKey(joinWith, key6),
                        map
                );
            }

            String key7 = decode(377, 382, -945);
            Integer value5 = null;
            try {
                value5 = mediaFormat.getInteger(key7);
            } catch (Exception unused) {
            }
            if (value5 != null) {
                String makeKey2 = ErrorMessageStrings.makeKey(joinWith, key7);
                // This entry goes in as its decimal string through map.put rather than through
                // PrimitiveArrays.putValue, and the integer is read from the format a second time.
                map.put(makeKey2, String.valueOf(mediaFormat.getInteger(key7)));
            }

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                String key8 = decode(382, 392, -6034);
                Boolean featureEnabled = null;
                try {
                    featureEnabled = mediaFormat.getFeatureEnabled(key8);
                } catch (Exception unused) {
                }
                if (featureEnabled != null) {
                    // The map key here is joinWith plus a separate decoded name, not key8 passed
                    // through makeKey as with the other entries.
                    PrimitiveArrays.putValue(
                            featureEnabled,
                            SharedHelpers.joinWith(
                                    decode(392, 403, -5103),
                                    SharedHelpers.builderFrom(joinWith)
                            ),
                            map
                    );
                }
            }

            // At most one of key9 and key10 is read: key9 from API 29, key10 on API 25 to 28,
            // neither below. This is the same API split as the extraOption key in
            // buildEncoderFormat.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                String key9 = decode(403, 414, -2359);
                Integer value6 = null;
                try {
                    value6 = mediaFormat.getInteger(key9);
                } catch (Exception unused) {
                }
                if (value6 != null) {
                    PrimitiveArrays.putValue(
                            value6,
                            ErrorMessageStrings.makeKey(joinWith, key9),
                            map
                    );
                }
            } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N_MR1) {

                String key10 = decode(414, 421, -2743);
                Integer value7 = null;
                try {
                    value7 = mediaFormat.getInteger(key10);
                } catch (Exception unused) {
                }
                if (value7 != null) {
                    PrimitiveArrays.putValue(
                            value7,
                            ErrorMessageStrings.makeKey(joinWith, key10),
                            map
                    );
                }
            }
        }
    }

    /**
     * Writes the format's codec-specific data (csd-0, csd-1, csd-2, in order) into the buffer as one codec-config
     * buffer at time 0; false, with the buffer untouched, when the format has none.
     */
    public static boolean copyCodecSpecificData(MediaFormat format, EncodedBuffer buffer) {
        java.nio.ByteBuffer data = buffer.data;
        boolean found = false;
        // The fixed order puts csd-0 first in the output; missing keys are skipped, so a format
        // holding only csd-0 and csd-2 has them packed back to back.
        for (String key : new String[] {"csd-0", "csd-1", "csd-2"}) {
            java.nio.ByteBuffer csd = format.containsKey(key) ? format.getByteBuffer(key) : null;
            if (csd == null) {
                continue;
            }
            if (!found) {
                // Clearing only on the first hit leaves the buffer untouched when the format has
                // no codec-specific data.
                data.clear();
                found = true;
            }
            // duplicate() has its own position, so the buffer stored in the format is not advanced
            // and can be copied again; put throws BufferOverflowException if data lacks room.
            data.put(csd.duplicate());
        }
        if (!found) {
            return false;
        }
        // The position before flip is the total size; e.g. a 20-byte csd-0 plus an 8-byte csd-1
        // gives 28, and flip then sets limit 28 and position 0 for reading.
        int size = data.position();
        data.flip();
        buffer.fillInfo(size, 0L, android.media.MediaCodec.BUFFER_FLAG_CODEC_CONFIG);
        return true;
    }
}
