/*
 * Creates and configures Android MediaCodec decoders and encoders, and builds diagnostic text on
 * how a codec's capabilities fit a MediaFormat. Decoders come either from a MIME type
 * (createDecoder) or from a scan of the platform codec list that honours an exclusion list and a
 * software-only preference (createCodec through findCodecByType). Both decoder paths end in
 * configureCodec, which edits the format, configures the codec and packs it with a timeout and
 * flags into a CodecWrapper. createEncoder configures in encode mode and may create an input
 * surface. Most literal text, such as format keys, codec names and messages, is rebuilt at run
 * time from one shared short table by decodeString, and the static type sets are filled from it
 * when the class loads.
 */
package app.media;

import android.media.MediaCodec;
import android.media.MediaCodecInfo;
import android.media.MediaCodecList;
import android.media.MediaFormat;
import android.os.Build;
import android.view.Surface;

import com.facebook.common.stringformat.StringFormatUtil;

import java.io.IOException;
import java.util.AbstractCollection;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

public class MediaCodecFactory {
    /**
     * Holds one entry, a decoded key mapped to 21, put in the static block; the raw Map type
     * leaves keys and values unchecked.
     */
    public static final Map defaultProfiles;
    /**
     * Built in the static block by MediaHelpers.copyWith from one extra decoded entry and the base
     * set, after which two more entries are added, so the list it returns must accept add.
     */
    public static final List allMimeTypes;
    /**
     * Receives three decoded entries in the static block, all added before allMimeTypes is built
     * from this set.
     */
    public static final Set baseMimeTypes;
    /**
     * Initialised inline, which runs before the static block because static field initialisers and
     * static blocks execute in textual order; the block then adds two decoded entries.
     */
    public static final Set primaryMimeTypes = CollectionHelpers.newSet();
    /**
     * Set to CodecQuery.DEFAULT by the constructor; it is public and not final, so callers can
     * replace it.
     */
    public CodecQuery state;

    /**
     * Every decoded string is a slice of this one table, read with its own key; the start and end
     * pairs passed to decodeString are tied to positions here, so inserting or removing elements
     * shifts every later slice. It must stay above the static block: static initialisers run in
     * textual order, and placed below it the table would still be null when the block calls
     * decodeString.
     */
    private static short[] encodedStrings = {1236, 1238, 1219, 1205, 1266, 1263,
        1263, 1266, 1274, 1270, 1205, 1261, 1266, 1279, 1278, 1268, 1205, 1278,
        1269, 1272, 1268, 1279, 1278, 1257, 1205, 1274, 1261, 1272, 1119, 1117,
        1096, 1086, 1109, 1128, 1129, 1150, 1151, 1123, 1086, 1137, 1126,
        1139, 1086, 1141, 1150, 1139, 949, 951, 930, 980, 907, 921, 917, 919,
        980, 908, 915, 926, 927, 917, 980, 927, 916, 921, 917, 926, 927, 904,
        980, 923, 908, 921, 2946, 2961, 3048, 2966, 3059, 3069, 3060, 3063,
        2988, 10266, 10249, 10352, 10260, 10341, 10344, 10344, 10351, 7397,
        7414, 7311, 7403, 7322, 7319, 7319, 7312, 7392, 4351, 4332, 4245, 4337,
        4224, 4234, 4238, 4234, 4346, 10900, 10902, 10883, 10997, 10888, 10910,
        10904, 10997, 10906, 10893, 10904, 10997, 10910, 10933, 10936, 10932,
        10943, 10942, 10921, 7375, 7373, 7384, 7342, 7379, 7365, 7363, 7342,
        7393, 7414, 7395, 7342, 7397, 7406, 7395, -2500, -2517, -2513, -2518,
        -2521, -2528, -2519, -2450, -2517, -2500, -2500, -2527, -2500, -2450,
        -2503, -2521, -2502, -2522, -2450, -2523, -2517, -2505, -2450, -2453,
        -2499, -2462, -2450, -2520, -2500, -2527, -2525, -2450, -2453, -2499,
        -6933, -6935, -6916, -7030, -6943, -6948, -6947, -6966, -6965, -6953,
        -7030, -6971, -6958, -6969, -7030, -6976, -6975, -6969, -4128, -4116,
        -4113, -4116, -4111, -4178, -4111, -4126, -4115, -4124, -4122, -6407,
        -6406, -6430, -6472, -6407, -6412, -6431, -6416, -6405, -6410, -6420,
        -4730, -4726, -4725, -4733, -4724, -4734, -4667, -4717, -4724, -4735,
        -4736, -4726, -4667, -4735, -4736, -4730, -4726, -4735, -4736, -4713,
        -4667, -4659, -4672, -4714, -4660, -4667, -4718, -4724, -4719, -4723,
        -4667, -4733, -4726, -4713, -4728, -4732, -4719, -4641, -4667, -4672,
        -4714, -8153, -8145, -8146, -8157, -8149, -8086, -8151, -8155, -8146,
        -8145, -8151, -8080, -8081, -8135, -8090, -8086, -8148, -8155, -8136,
        -8153, -8149, -8130, -8080, -8081, -8135, -3107, -3119, -3110, -3109,
        -3107, -3170, -3120, -3105, -3117, -3109, -3196, -8372, -8329, -8342,
        -8340, -8343, -8343, -8330, -8341, -8339, -8324, -8323, -8391, -8326,
        -8330, -8323, -8324, -8326, -8391, -8321, -8330, -8341, -8391, -6455,
        -6414, -6417, -6423, -6420, -6420, -6413, -6418, -6424, -6407, -6408,
        -6468, -6401, -6413, -6408, -6407, -6401, -6468, -6406, -6413, -6418,
        -6468, -2009, -1930, -1942, -2013, -2005, -2005, -2013, -2008, -2015,
        -1942, -2011, -1998, -1931, -1942, -2015, -2006, -2009, -2005, -2016,
        -2015, -1994, -3154, -3163, -3144, -3138, -3155, -3144, -3159, -2825,
        -2821, -2822, -2830, -2819, -2829, -2892, -2846, -2819, -2832, -2831,
        -2821, -2892, -2831, -2822, -2825, -2821, -2832, -2831, -2842, -2892,
        -2884, -2895, -2841, -2883, -2892, -2845, -2819, -2848, -2820, -2892,
        -2830, -2821, -2842, -2823, -2827, -2848, -2898, -2892, -2895, -2841,
        -1018, -1010, -1009, -1022, -1014, -949, -1016, -1020, -1009, -1010,
        -1016, -943, -946, -1000, -953, -949, -1011, -1020, -999, -1018, -1014,
        -993, -943, -946, -1000, -953, -949, -1022, -1019, -997, -994, -993,
        -949, -993, -1006, -997, -1010, -943, -946, -1000, -5700, -5721, -5698,
        -5698, -6961, -6969, -6970, -6965, -6973, -7038, -6975, -6963, -6970,
        -6969, -6975, -7016, -7033, -6959, -7026, -7038, -6972, -6963, -6960,
        -6961, -6973, -6954, -7016, -7033, -6959, -7026, -7038, -6965, -6964,
        -6958, -6953, -6954, -7038, -6954, -6949, -6958, -6969, -7016, -7033,
        -6959, -7026, -7038, -6961, -6965, -6961, -6969, -6922, -6949, -6958,
        -6969, -7016, -7033, -6959, -7026, -7038, -6961, -6969, -6970, -6965,
        -6973, -6943, -6963, -6970, -6969, -6975, -6937, -6950, -6975, -6969,
        -6958, -6954, -6965, -6963, -6964, -7016, -7033, -6959, -7026, -7038,
        -6970, -6969, -6976, -6953, -6971, -6933, -6964, -6972, -6963, -7016,
        -5025, -5040, -5028, -5036, -5108, -5524, -5595, -5569, -5524, -5591,
        -5598, -5585, -5597, -5592, -5591, -5570, -5519, -1232, -1181, -1179,
        -1184, -1184, -1153, -1182, -1180, -1163, -1164, -1232, -1180, -1175,
        -1184, -1163, -1181, -1235, -8595, -8668, -8642, -8595, -8645, -8664,
        -8669, -8663, -8670, -8641, -8592, -3454, -3381, -3375, -3454, -3389,
        -3378, -3381, -3389, -3375, -3425, -7495, -7440, -7446, -7495, -7446,
        -7434, -7425, -7443, -7442, -7432, -7445, -7428, -7495, -7434, -7433,
        -7435, -7456, -7516, -2863, -2859, -2863, -2855, -3701, -3705, -3708,
        -3705, -3686, -3643, -3698, -3705, -3686, -3707, -3703, -3684, -6033,
        -6100, -6112, -6109, -6112, -6083, -6033, -6103, -6112, -6083, -6110,
        -6098, -6085, -6033, -6084, -6086, -6081, -6081, -6112, -6083, -6085,
        -6102, -6101, -6030, -3209, -3211, -3224, -3231, -3218, -3221, -3230,
        -2423, -2432, -2413, -2432, -2423, -5091, -4994, -5035, -5032, -5026,
        -5034, -5036, -5037, -5030, -5091, -5029, -5038, -5041, -5091, -5043,
        -5041, -5038, -5029, -5036, -5039, -5032, -5120, -4317, -4241, -4250,
        -4235, -4250, -4241, -4290, -4309, -4248, -4252, -4241, -4242, -4248,
        -4261, -4231, -4252, -4243, -4254, -4249, -4242, -4281, -4242, -4227,
        -4242, -4249, -4315, -4229, -4231, -4252, -4243, -4254, -4249, -4242,
        -4298, -2238, -2303, -2291, -2298, -2297, -2303, -2254, -2288, -2291,
        -2300, -2293, -2290, -2297, -2258, -2297, -2284, -2297, -2290, -2228,
        -2290, -2297, -2284, -2297, -2290, -2209, -2672, -2624, -2622, -2593,
        -2602, -2599, -2596, -2603, -2672, -2596, -2603, -2618, -2603, -2596,
        -2672, -2621, -2619, -2624, -2624, -2593, -2622, -2620, -2603, -2604,
        -2675, -2546, -2544, -2531, -2547, -2543, -1123, -1136, -1124, -1134,
        -1123, -1151, -8692, -8609, -8635, -8618, -8631, -8692, -8609, -8615,
        -8612, -8612, -8637, -8610, -8616, -8631, -8632, -8687, -9843, -9831,
        -9846, -9850, -9842, -9786, -9831, -9846, -9825, -9842, -2697, -2767,
        -2779, -2762, -2758, -2766, -2694, -2779, -2762, -2781, -2766, -2697,
        -2780, -2782, -2777, -2777, -2760, -2779, -2781, -2766, -2765, -2710,
        -6377, -6332, -6334, -6329, -6329, -6312, -6331, -6333, -6318, -6317,
        -6377, -6319, -6331, -6314, -6310, -6318, -6374, -6331, -6314, -6333,
        -6318, -6332, -6377, -6319, -6312, -6331, -6377, -6382, -6317, -6377,
        -6321, -6377, -6382, -6317, -6377, -6390, -6377, -6292, -6382, -6375,
        -6395, -6319, -6373, -6377, -6382, -6375, -6395, -6319, -6294, -7135,
        -7050, -7064, -7067, -7051, -7063, -7135, -7072, -7059, -7064, -7066,
        -7057, -7060, -7068, -7057, -7051, -7108, -8351, -8407, -8412, -8408,
        -8410, -8407, -8395, -8351, -8416, -8403, -8408, -8410, -8401, -8404,
        -8412, -8401, -8395, -8324, -10214, -10223, -10228, -10230, -10215,
        -10228, -10211, -9974, -9912, -9917, -9890, -9896, -9909, -9890, -9905,
        -9974, -9895, -9889, -9894, -9894, -9915, -9896, -9890, -9905, -9906,
        -9961, -3937, -3948, -3959, -3953, -3940, -3959, -3944, -3888, -3952,
        -3950, -3943, -3944, -5423, -5485, -5480, -5499, -5501, -5488, -5499,
        -5484, -5423, -5476, -5474, -5483, -5484, -5423, -5502, -5500, -5503,
        -5503, -5474, -5501, -5499, -5484, -5483, -5428, -8596, -8641, -8647,
        -8644, -8644, -8669, -8642, -8648, -8663, -8664, -8596, -8645, -8667,
        -8664, -8648, -8668, -8641, -8591, -8681, -8599, -8664, -8608, -8596,
        -8599, -8664, -8687, -8596, -8641, -8647, -8644, -8644, -8669, -8642,
        -8648, -8663, -8664, -8596, -8668, -8663, -8667, -8661, -8668, -8648,
        -8641, -8591, -8681, -8599, -8664, -8608, -8596, -8599, -8664, -8687,
        -8596, -8641, -8647, -8644, -8644, -8669, -8642, -8648, -8663, -8664,
        -8596, -8658, -8667, -8648, -8642, -8659, -8648, -8663, -8591, -8681,
        -8599, -8664, -8608, -8596, -8599, -8664, -8687, -311, -307, -311,
        -319, -2025, -2004, -1999, -1993, -1998, -1998, -2003, -2000, -1994,
        -2009, -2010, -1950, -2015, -2003, -2010, -2009, -2015, -1950, -2012,
        -2003, -2000, -1950, -3966, -3954, -3945, -3902, -3962, -3967, -3937,
        -3942, -3941, -3902, -3940, -3962, -3947, -3958};

    static {
        // Calls take consecutive slices, e.g. (0, 28) then (28, 46), so these two entries have 28
        // and 18 characters.
        String primaryFirst = decodeString(0, 28, 1179);
        primaryMimeTypes.add(primaryFirst);
        String primarySecond = decodeString(28, 46, 1040);
        primaryMimeTypes.add(primarySecond);
        defaultProfiles = CollectionHelpers.newMap();
        String profileKey = decodeString(46, 72, 1018);
        defaultProfiles.put(profileKey, Integer.valueOf(21));
        baseMimeTypes = CollectionHelpers.newSet();
        String baseFirst = decodeString(72, 81, 3013);
        baseMimeTypes.add(baseFirst);
        String baseSecond = decodeString(81, 89, 10333);
        baseMimeTypes.add(baseSecond);
        String baseThird = decodeString(89, 98, 7330);
        baseMimeTypes.add(baseThird);
        String extraType = decodeString(98, 107, 4280);
        // allMimeTypes only exists after this line, so the two add calls below cannot move above
        // it.
        allMimeTypes = MediaHelpers.copyWith(extraType, (AbstractCollection) baseMimeTypes);
        String allFirst = decodeString(107, 126, 10971);
        allMimeTypes.add(allFirst);
        String allSecond = decodeString(126, 141, 7296);
        allMimeTypes.add(allSecond);
    }

    /**
     * Builds a string of endIndex - startIndex characters by XORing each table element in
     * [startIndex, endIndex) with keyByte. Despite its name, keyByte is a full int and many keys
     * are negative. A start after the end throws NegativeArraySizeException, and an end past the
     * table throws ArrayIndexOutOfBoundsException.
     */
    private static String decodeString(int startIndex, int endIndex, int keyByte) {
        char[] decodedChars = new char[endIndex - startIndex];
        for (int i = 0; i < endIndex - startIndex; ++i) {
            // The short is widened to int for the XOR and the cast to char keeps only the low 16
            // bits, so the upper bits of the result never reach the string.
            decodedChars[i] = (char) (encodedStrings[startIndex + i] ^ keyByte);
        }
        return new String(decodedChars);
    }

    public MediaCodecFactory() {
        CodecQuery defaultQuery = CodecQuery.DEFAULT;
        this.state = defaultQuery;
    }

    /**
     * Returns the int stored under key, or -1 when getInteger throws, which happens when the key
     * is absent or holds a non-int value such as a float. Callers treat any value of 0 or below as
     * not set, so a stored 0 or -1 looks the same as a missing key.
     */
    public static final int getIntegerOrDefault(MediaFormat format, String key) {
        try {
            return format.getInteger(key);
        } catch (Exception e) {
            // The warning gets the key and the format through a two-element array filled by
            // fillPair, and it is only formatted when warn logging is enabled.
            Object[] args = ArrayHelpers.newPair();
            BuilderHelpers.fillPair(key, format, args);
            String message = decodeString(141, 175, -2482);
            if (MediaHelpers.isWarnLogEnabled()) {
                MediaLog.warn(MediaCodecFactory.class.getSimpleName(), StringFormatUtil.formatStrLocaleSafe(message, args));
            }

            return -1;
        }
    }

    /**
     * Configures a codec in decode mode and wraps it. It first edits the caller's format in place:
     * one key is removed for a codec with one exact name on API 31 and up, and another is set to 1
     * when an experiment flag is on. After configure it builds a best-effort description and picks
     * the wrapper's timeout and flags from the callback's type.
     */
    public static CodecWrapper configureCodec(MediaCodec codec, MediaFormat format, Surface surface, CodecCallback callback) {
        String codecName = decodeString(175, 193, -7004);
        // The name match is exact and case-sensitive, and removeKey changes the caller's format
        // object, so the key is still gone after this method returns.
        if (codec.getName().equals(codecName) && Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            String removedKey = decodeString(193, 204, -4221);
            format.removeKey(removedKey);
        }

        boolean isOptions = callback instanceof CodecOptions;
        ExperimentConfig optionsConfig;
        boolean flagEnabled;
        // The flag is read only from a CodecOptions callback with a non-null config; every other
        // callback, null included, leaves it false.
        if (isOptions && (optionsConfig = ((CodecOptions) callback).config) != null) {
            flagEnabled = ExperimentValues.getBoolean(ExperimentScopes.DEFAULT, optionsConfig, 14874);
        } else {
            flagEnabled = false;
        }

        int sdkInt = Build.VERSION.SDK_INT;
        // Because R (API 30) is above N_MR1 (API 25), this holds exactly on API 30 and up when the
        // flag is on.
        if (sdkInt >= Build.VERSION_CODES.N_MR1 && sdkInt >= Build.VERSION_CODES.R && flagEnabled) {
            format.setInteger(decodeString(204, 215, -6507), 1);
        }

        String description;
        try {
            String message = decodeString(215, 256, -4635);
            String name = codec.getName();
            if (MediaHelpers.isDebugLogEnabled()) {
                MediaLog.debug(MediaCodecFactory.class, StringFormatUtil.formatStrLocaleSafe(message, name, format));
            }

            // Flags 0 selects decode mode, and no crypto object is passed.
            // MediaCodec.CodecException extends IllegalStateException, so codec errors from
            // configure are also caught below and rethrown with the codec name; other runtime
            // exceptions such as IllegalArgumentException pass through as they are.
            codec.configure(format, surface, null, 0);
            description = "";
        } catch (IllegalStateException e) {
            StringBuilder builder = BuilderHelpers.newBuilder().append(decodeString(281, 292, -3138));
            String errorMessage = BuilderHelpers.appendAndBuild(codec.getName(), builder);
            throw new IllegalStateException(errorMessage, e);
        }

        try {
            // describeCodec can throw, for instance when the capabilities have no video part or a
            // needed format key is absent, so any failure leaves description as the empty string
            // instead of failing an already configured codec.
            description = String.format(Locale.US, decodeString(256, 281, -8118), describeCodec(codec, format), format);
        } catch (Throwable e) {
        }

        boolean hasSurface = FormatHelpers.isNotNull(surface);
        boolean isEncoderSource = callback instanceof EncoderSource;
        boolean hasCodecCallback;
        boolean useConfiguredTimeout;
        long timeout;
        // Traced cases: a callback that is neither EncoderSource nor CodecOptions, or null, gives
        // timeout 10 with both flags false; an EncoderSource reads experiment 14472; a
        // CodecOptions reads 14479, or keeps 10 when its config is null. In the last two cases
        // both flags are true, even when the fallback of 10 is used.
        if (!isEncoderSource && !isOptions) {
            hasCodecCallback = false;
            useConfiguredTimeout = false;
            timeout = 10L;
        } else {
            hasCodecCallback = true;
            if (isEncoderSource || isOptions) {
                useConfiguredTimeout = true;
                ExperimentConfig config;
                // EncoderSource is tested first, so an object of both kinds would take the 14472
                // value.
                if (isEncoderSource) {
                    config = ((EncoderSource) callback).config;
                    timeout = ExperimentValues.getLong(ExperimentScopes.DEFAULT, config, 14472);
                } else if (!isOptions) {
                    timeout = 10L;
                } else {
                    config = ((CodecOptions) callback).config;
                    if (config == null) {
                        timeout = 10L;
                    } else {
                        timeout = ExperimentValues.getLong(ExperimentScopes.DEFAULT, config, 14479);
                    }
                }
            } else {
                useConfiguredTimeout = false;
                timeout = 10L;
            }
        }

        // Decoders get no input surface, hence the null second argument; the output surface shows
        // up only as the hasSurface flag.
        Integer role = CodecRoles.DECODER;
        return new CodecWrapper(codec, null, role, description, timeout, hasSurface, hasCodecCallback, useConfiguredTimeout);
    }

    /**
     * Creates a decoder by MIME type. The type must be in isSupportedVideoType's set unless the
     * callback is an EncoderSource or CodecOptions, which skip that check; otherwise a
     * CodecCreateException naming the type is thrown.
     */
    public static CodecWrapper createDecoder(MediaFormat format, Surface surface, CodecCallback callback, String mimeType) {
        try {
            boolean supported = isSupportedVideoType(mimeType);
            if (supported || callback instanceof EncoderSource || callback instanceof CodecOptions) {
                try {
                    MediaCodec codec = MediaCodec.createDecoderByType(mimeType);
                    CodecWrapper wrapper = configureCodec(codec, format, surface, callback);
                    return wrapper;
                } catch (IOException e) {
                    // createDecoderByType throws IOException when no codec can be created for the
                    // type; it is wrapped so callers see a CodecCreateException.
                    throw new CodecCreateException(e);
                }
            } else {
                StringBuilder builder = BuilderHelpers.newBuilder();
                String message = BuilderHelpers.appendPairAndBuild(decodeString(292, 314, -8423), mimeType, builder);
                throw new CodecCreateException(message);
            }
        } catch (Throwable thrown) {
            // sneakyThrow never returns; the throw keyword only tells the compiler that this path
            // ends. The outer catch therefore rethrows every failure unchanged, letting checked
            // exceptions leave a method that declares none.
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Creates and configures an encoder for one of six accepted types: the four shared with the
     * decoder set plus two encoder-only ones. Any Exception after creation starts becomes a
     * CodecConfigException whose message carries the codec description, format, input type, MIME
     * type, a codec-error description and the caller's details string.
     */
    public static CodecWrapper createEncoder(MediaFormat format, CodecType inputType, CodecCallback callback, String mimeType, String details) {
        try {
            if (mimeType.equals(CodecMimeType.SHARED_PRIMARY.value) || mimeType.equals(CodecMimeType.SHARED_SECONDARY.value)
                    || mimeType.equals(CodecMimeType.SHARED_TERTIARY.value) || mimeType.equals(CodecMimeType.SHARED_QUATERNARY.value)
                    || mimeType.equals(CodecMimeType.ENCODER_PRIMARY.value) || mimeType.equals(CodecMimeType.ENCODER_SECONDARY.value)) {
                MediaCodec codec = null;

                try {
                    codec = MediaCodec.createEncoderByType(mimeType);
                    String specialCodecName = decodeString(336, 357, -1980);
                    // For one codec, matched by exact name, the callback must be non-null and the
                    // format must hold an int under a decoded key; the getInteger result is
                    // discarded, so the call acts only as a check that throws into the catch
                    // below.
                    if (specialCodecName.equals(codec.getName())) {
                        NullChecks.checkNotNull(callback);
                        format.getInteger(decodeString(357, 364, -3124));
                    }

                    String message = decodeString(364, 405, -2924);
                    String name = codec.getName();
                    if (MediaLog.delegate.isLoggable(3)) {
                        MediaLog.debug(MediaCodecFactory.class, StringFormatUtil.formatStrLocaleSafe(message, name, format));
                    }

                    // CONFIGURE_FLAG_ENCODE selects encode mode; encoders here never get an output
                    // surface.
                    codec.configure(format, (Surface) null, null, MediaCodec.CONFIGURE_FLAG_ENCODE);
                    String description = "";

                    try {
                        // As in configureCodec, a failed description leaves the empty string
                        // rather than failing the configured encoder.
                        description = String.format(Locale.US, decodeString(405, 445, -917), describeCodec(codec, format), format, inputType);
                    } catch (Throwable e) {
                    }

                    Surface inputSurface;
                    // MediaCodec only allows createInputSurface after configure and before start,
                    // so this must stay after the configure call above.
                    if (inputType == CodecType.SURFACE_INPUT) {
                        inputSurface = codec.createInputSurface();
                    } else {
                        inputSurface = null;
                    }

                    boolean hasCodecCallback;
                    if (callback != null && (callback instanceof EncoderSource || callback instanceof CodecOptions)) {
                        hasCodecCallback = true;
                    } else {
                        hasCodecCallback = false;
                    }

                    Integer role = CodecRoles.ENCODER;
                    // Encoders always get -1 as the timeout and false for hasSurface and
                    // useConfiguredTimeout, whatever the callback.
                    return new CodecWrapper(codec, inputSurface, role, description, -1L, false, hasCodecCallback, false);
                } catch (Exception e) {
                    Locale locale = Locale.US;
                    Object[] args = new Object[6];
                    String fallback = decodeString(445, 449, -5678);
                    // codec is still null when createEncoderByType itself threw, so the fallback
                    // text takes the description's place; describeCodec is called here outside any
                    // catch, so if it throws, that exception escapes in place of the
                    // CodecConfigException.
                    FormatHelpers.fillFirstFour(codec != null ? describeCodec(codec, format) : fallback, format, inputType, mimeType, args);
                    FormatHelpers.fillLastTwo(e instanceof MediaCodec.CodecException
                            ? CodecDiagnostics.describeException((MediaCodec.CodecException) e) : fallback, details, args);
                    // The six arguments are consumed in the order fillFirstFour and fillLastTwo
                    // placed them in the array.
                    String errorMessage = String.format(locale, decodeString(449, 538, -7006), args);
                    throw new CodecConfigException(errorMessage, e);
                }
            } else {
                StringBuilder builder = BuilderHelpers.newBuilder();
                String message = BuilderHelpers.appendPairAndBuild(decodeString(314, 336, -6500), mimeType, builder);
                throw new CodecCreateException(message);
            }
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Scans the platform codec list in its own order and returns the first decoder whose supported
     * types contain mimeType exactly (case-sensitive), whose name is not in excludedCodecs, and,
     * when softwareOnly is set on API 29 and up, which is software-only; below API 29 softwareOnly
     * is ignored. Example: with matching decoders named a then b and excludedCodecs [a], the
     * holder for b is returned; with both excluded, null.
     */
    public static CodecInfoHolder findCodecByType(String mimeType, List excludedCodecs, boolean softwareOnly) {
        int codecCount = MediaCodecList.getCodecCount();

        for (int i = 0; i < codecCount; ++i) {
            MediaCodecInfo info = MediaCodecList.getCodecInfoAt(i);
            // Encoders are skipped even when they list the type.
            if (!info.isEncoder() && Arrays.asList(info.getSupportedTypes()).contains(mimeType)) {
                String name = info.getName();
                if ((excludedCodecs == null || excludedCodecs.isEmpty() || !excludedCodecs.contains(name)) && (!softwareOnly || Build.VERSION.SDK_INT < Build.VERSION_CODES.Q || info.isSoftwareOnly())) {
                    return new CodecInfoHolder(name);
                }
            }
        }

        return null;
    }

    /**
     * Builds a report on how the codec's capabilities fit the format: name, encoder flag, types,
     * and on API 29 and up the vendor, alias and software-only flags; then whether the format's
     * color format, profile and level, size, frame rate, bitrate and bitrate mode are supported,
     * followed by alignments and the supported width, height and bitrate ranges. Optional values
     * come through getIntegerOrDefault, and each check is skipped when its value is 0 or below.
     */
    public static String describeCodec(MediaCodec codec, MediaFormat format) {
        MediaCodecInfo info = codec.getCodecInfo();
        StringBuilder builder = BuilderHelpers.newBuilder();
        StringBuilder line = ChainHelpers.flushInto(ChainHelpers.flushInto(BuilderHelpers.newBuilder()
                .append(decodeString(538, 543, -5071)).append(info.getName()), builder)
                .append(decodeString(543, 555, -5556)).append(info.isEncoder()), builder);
        line.append(decodeString(555, 572, -1264));
        ArrayText.appendAll(line, info.getSupportedTypes());
        BuilderHelpers.appendInto(line, builder);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            BuilderHelpers.appendInto(ChainHelpers.flushInto(ChainHelpers.flushInto(BuilderHelpers.newBuilder()
                    .append(decodeString(572, 583, -8627)).append(info.isVendor()), builder)
                    .append(decodeString(583, 593, -3422)).append(info.isAlias()), builder)
                    .append(decodeString(593, 611, -7527)).append(info.isSoftwareOnly()), builder);
        }

        // getCapabilitiesForType throws IllegalArgumentException when the codec does not list the
        // type read from the format.
        MediaCodecInfo.CodecCapabilities capabilities = info.getCapabilitiesForType(format.getString(decodeString(611, 615, -2884)));
        int colorFormat = getIntegerOrDefault(format, decodeString(615, 627, -3608));
        // Only a positive color format is checked; the linear search stops at the first equal
        // entry.
        if (colorFormat > 0) {
            int[] colorFormats = capabilities.colorFormats;
            if (colorFormats != null) {
                boolean colorFormatSupported = false;
                for (int i = 0; i < colorFormats.length; ++i) {
                    if (colorFormats[i] == colorFormat) {
                        colorFormatSupported = true;
                        break;
                    }
                }

                StringBuilder colorBuilder = BuilderHelpers.newBuilder();
                builder.append(FormatHelpers.appendFlagAndBuild(decodeString(627, 651, -6065), colorBuilder, colorFormatSupported));
            }
        }

        int profile = getIntegerOrDefault(format, decodeString(651, 658, -3321));
        int level;
        // Below API 23 the level counts as unset (-1), which also turns off the profile check
        // below.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            level = getIntegerOrDefault(format, decodeString(658, 663, -2331));
        } else {
            level = -1;
        }

        StringBuilder profileBuilder = BuilderHelpers.newBuilder().append(decodeString(663, 685, -5059)).append(profile);
        builder.append(BuilderHelpers.appendIntAndBuild(decodeString(685, 692, -4349), profileBuilder, level));
        if (profile > 0 && level > 0) {
            MediaCodecInfo.CodecProfileLevel[] profileLevels = capabilities.profileLevels;
            if (profileLevels != null) {
                boolean profileSupported = false;

                // Each entry is appended before it is compared, so the report lists entries up to
                // and including the first match, or all of them when none matches. Example:
                // profile 8 at level 512 against entries (1, 1024), (8, 256), (8, 2048) appends
                // all three and matches the third, since the level only has to reach the requested
                // one.
                for (int i = 0; i < profileLevels.length; ++i) {
                    MediaCodecInfo.CodecProfileLevel profileLevel = profileLevels[i];
                    StringBuilder entry = BuilderHelpers.newBuilder().append(decodeString(692, 719, -4341));
                    int entryProfile = profileLevel.profile;
                    BuilderHelpers.appendInto(entry.append(entryProfile).append(decodeString(719, 744, -2206)).append(profileLevel.level), builder);
                    if (entryProfile == profile && profileLevel.level >= level) {
                        profileSupported = true;
                        break;
                    }
                }

                StringBuilder supportBuilder = BuilderHelpers.newBuilder();
                builder.append(FormatHelpers.appendFlagAndBuild(decodeString(744, 769, -2640), supportBuilder, profileSupported));
            }
        }

        MediaCodecInfo.EncoderCapabilities encoderCapabilities = capabilities.getEncoderCapabilities();
        MediaCodecInfo.VideoCapabilities videoCapabilities = capabilities.getVideoCapabilities();
        int width = getIntegerOrDefault(format, decodeString(769, 774, -2439));
        int height = getIntegerOrDefault(format, decodeString(774, 780, -1035));
        // A missing width or height reaches this check as -1.
        boolean sizeSupported = videoCapabilities.isSizeSupported(width, height);
        StringBuilder sizeBuilder = BuilderHelpers.newBuilder();
        builder.append(FormatHelpers.appendFlagAndBuild(decodeString(780, 796, -8660), sizeBuilder, sizeSupported));
        // getSupportedFrameRatesFor throws IllegalArgumentException for unsupported sizes, so both
        // frame-rate reports are kept inside this guard.
        if (sizeSupported) {
            // The frame rate is read as an int and widened to double for the range check; a format
            // that stores it as a float makes getIntegerOrDefault return -1, which skips the
            // check.
            double frameRate = getIntegerOrDefault(format, decodeString(796, 806, -9749));
            if (frameRate > 0.0) {
                BuilderHelpers.appendInto(BuilderHelpers.newBuilder().append(decodeString(806, 828, -2729))
                        .append(videoCapabilities.getSupportedFrameRatesFor(width, height).contains(Double.valueOf(frameRate))),
                        builder);
            }

            Object[] frameRateArgs = new Object[4];
            // By its arguments, putInts puts width at index 0 and height at index 1, leaving 2 and
            // 3 for the lower and upper frame rates.
            ArgArrays.putInts(frameRateArgs, width, 0, height, 1);
            frameRateArgs[2] = videoCapabilities.getSupportedFrameRatesFor(width, height).getLower();
            frameRateArgs[3] = videoCapabilities.getSupportedFrameRatesFor(width, height).getUpper();
            builder.append(String.format(Locale.US, decodeString(828, 877, -6345), frameRateArgs));
        }

        BuilderHelpers.appendInto(ChainHelpers.flushInto(BuilderHelpers.newBuilder().append(decodeString(877, 894, -7167))
                .append(videoCapabilities.getWidthAlignment()), builder)
                .append(decodeString(894, 912, -8383)).append(videoCapabilities.getHeightAlignment()), builder);
        int bitrate = getIntegerOrDefault(format, decodeString(912, 919, -10120));
        if (bitrate > 0) {
            BuilderHelpers.appendInto(BuilderHelpers.newBuilder().append(decodeString(919, 938, -9942))
                    .append(videoCapabilities.getBitrateRange().contains(Integer.valueOf(bitrate))), builder);
        }

        int bitrateMode = getIntegerOrDefault(format, decodeString(938, 950, -3843));
        if (bitrateMode > 0) {
            StringBuilder modeBuilder = BuilderHelpers.newBuilder().append(decodeString(950, 974, -5391));
            // getEncoderCapabilities returns null for decoders, so a positive bitrate mode in a
            // decoder's format makes this check fail and the whole description throw.
            NullChecks.checkNotNull(encoderCapabilities);
            BuilderHelpers.appendInto(modeBuilder.append(encoderCapabilities.isBitrateModeSupported(bitrateMode)), builder);
        }

        Object[] rangeArgs = {videoCapabilities.getSupportedWidths().getLower(),
                videoCapabilities.getSupportedWidths().getUpper(), videoCapabilities.getSupportedHeights().getLower(),
                videoCapabilities.getSupportedHeights().getUpper(), videoCapabilities.getBitrateRange().getLower(),
                videoCapabilities.getBitrateRange().getUpper()};
        // The six range bounds are formatted last, and the builder holding every earlier part is
        // returned as one string.
        return BuilderHelpers.appendAndBuild(String.format(Locale.US, decodeString(974, 1054, -8628), rangeArgs), builder);
    }

    /**
     * True where the platform lacks what the codec probes call: the MediaCodecList instance API
     * arrived in API 21.
     */
    public static boolean isUnsupported() {
        return Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP;
    }

    /**
     * A codec is taken as hardware unless its name marks it as one of the platform's software
     * codecs (OMX.google., c2.android., c2.google.) or a software build (.sw.).
     */
    public static boolean isHardwareCodec(String codecName) {
        String name = codecName.toLowerCase(Locale.US);
        return !name.startsWith("omx.google.") && !name.startsWith("c2.android.") && !name.startsWith("c2.google.")
                && !name.contains(".sw.");
    }

    /**
     * True only for the seven values listed: four shared with encoders and three decoder-only
     * ones. The comparison uses exact equals, so case matters.
     */
    public static boolean isSupportedVideoType(String mimeType) {
        if (!mimeType.equals(CodecMimeType.SHARED_PRIMARY.value) && !mimeType.equals(CodecMimeType.SHARED_SECONDARY.value) && !mimeType.equals(CodecMimeType.SHARED_TERTIARY.value) && !mimeType.equals(CodecMimeType.SHARED_QUATERNARY.value) && !mimeType.equals(CodecMimeType.DECODER_PRIMARY.value) && !mimeType.equals(CodecMimeType.DECODER_SECONDARY.value) && !mimeType.equals(CodecMimeType.DECODER_TERTIARY.value)) {
            return false;
        }
        return true;
    }

    /**
     * Picks a decoder by scanning the codec list and configures it through configureCodec. The
     * format must hold a non-null type under a decoded key. The first scan honours excludedCodecs;
     * when it finds nothing, conditions go to CodecDiagnostics.checkCondition and a second scan
     * drops the exclusions but keeps softwareOnly.
     */
    public CodecWrapper createCodec(MediaFormat format, Surface surface, CodecCallback callback, List excludedCodecs, boolean softwareOnly) {
        try {
            String mimeType = format.getString(decodeString(1054, 1058, -348));
            NullChecks.checkNotNull(mimeType);
            CodecInfoHolder holder = findCodecByType(mimeType, excludedCodecs, softwareOnly);
            if (holder == null) {
                // checkCondition always gets false on this path, and callbacks other than
                // EncoderSource and CodecOptions also pass whether the type is in the decoder set.
                CodecDiagnostics.checkCondition(false, null);
                if (!(callback instanceof EncoderSource) && !(callback instanceof CodecOptions)) {
                    NullChecks.checkNotNull(mimeType);
                    CodecDiagnostics.checkCondition(isSupportedVideoType(mimeType), null);
                }

                // Retry without the exclusion list
                holder = findCodecByType(mimeType, null, softwareOnly);
                // Reached only when the scan without exclusions also fails, so the message names
                // just the type.
                if (holder == null) {
                    StringBuilder builder = BuilderHelpers.newBuilder();
                    String message = BuilderHelpers.appendPairAndBuild(decodeString(1058, 1080, -1982), mimeType, builder);
                    throw new CodecCreateException(message);
                }
            }

            MediaCodec codec = MediaCodec.createByCodecName(holder.codecName);
            // A decoded integer key is set to 0 on the caller's format before configure, so the
            // change stays on the format after return.
            format.setInteger(decodeString(1080, 1094, -3857), 0);
            return configureCodec(codec, format, surface, callback);
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows any throwable, checked ones included, without declaring it
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // At the call sites T is inferred as RuntimeException, and the generic cast is erased, so
        // no check happens at run time and the original throwable is thrown as it is.
        throw (T) thrown;
    }
}
