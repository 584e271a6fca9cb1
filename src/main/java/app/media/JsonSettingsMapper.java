/*
 * Converts account settings between an AccountSettings object and a JSONObject, in both
 * directions. Every JSON key and both log messages are rebuilt at run time by decode from slices
 * of the shared ENCODED table. fromJson reads required fields with throwing getters and optional
 * fields behind has() checks, building the nested profile extras, hashed media, label filter and
 * property map as it goes. toJson starts from the base settings JSON and writes the same groups
 * back, using putOpt so that null values are left out. Both methods catch any exception, log it
 * and return null instead of throwing.
 */
package app.media;

import android.util.Base64;

import com.whatsapp.util.Log;

import java.util.AbstractMap;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Has only static members, so it is used without an instance.
 */
public abstract class JsonSettingsMapper
{
    // Each string is stored XOR-ed with its own key
    private static String decode(int start, int end, int key) {
        char[] chars = new char[end - start];
        for (int index = 0; index < end - start; index++) {
            // With the negative values and negative keys used here, the two sign bits cancel, so
            // the XOR is non-negative before the cast.
            chars[index] = (char) (ENCODED[start + index] ^ key);
        }
        return new String(chars);
    }

    /**
     * One shared table holds every string that both methods use, and each string is found only by
     * its start, end and key. Inserting or removing a value shifts every later slice and breaks
     * each decode call after that point.
     */
    private static short[] ENCODED = {-124, -120, -119, -109, -126, -119, -109, -90, -109, -109, -107, -114, -123, -110, -109,
            -126, -108, -9674, -9679, -9684, -9685, -9666, -9679, -9668, -9670, -9706, -9669, -10185, -10189, -10194,
            -10196, -10181, -10195, -10195, -10185, -10191, -10192, -10211, -10191, -10191, -10190, -10182, -10191,
            -10199, -10192, -7638, -7625, -7617, -7638, -7619, -7642, -7646, -7638, -7647, -7621, -7676, -7638, -7626,
            -6711, -6705, -6712, -6692, -6693, -6695, -6689, -6658, -6689, -6698, -6693, -6717, -6674, -6701, -6697,
            -6689, -7284, -7295, -7269, -7291, -7295, -7269, -7269, -7287, -7286, -7292, -7283, -4913, -4926, -4926,
            -4927, -4920, -4916, -4925, -4885, -4924, -4927, -4903, -4920, -4897, -5407, -5405, -5384, -5380, -5392,
            -5405, -5400, -5422, -5405, -5388, -5392, -5403, -5384, -5401, -5388, -6393, -6395, -6376, -6374, -6376,
            -6397, -6370, -6376, -6375, -6338, -6381, -2398, -2396, -2369, -2383, -2383, -2381, -2396, -2395, -4444,
            -4418, -4450, -4440, -4417, -4421, -4440, -4417, -4469, -4446, -4417, -4434, -4440, -4451, -4436, -4418,
            -4418, -2634, -2639, -2652, -2633, -2639, -2671, -2644, -2648, -2656, -2688, -2635, -2646, -2650, -2643,
            -2666, -2656, -2650, -2646, -2645, -2655, -2634, -5833, -5828, -5834, -5882, -5829, -5825, -5833, -5865,
            -5854, -5827, -5839, -5830, -5887, -5833, -5839, -5827, -5828, -5834, -5855, -9869, -9860, -9863, -9867,
            -9858, -9884, -9916, -9884, -9860, -9917, -9867, -9869, -9857, -9858, -9868, -9885, -6651, -6625, -6599,
            -6654, -6641, -6643, -6654, -6641, -6647, -6656, -6643, -6642, -6656, -6647, -9497, -9475, -9524, -9481,
            -9474, -9489, -9475, -9475, -9507, -9477, -9476, -9496, -9489, -9491, -9493, -9526, -9493, -9502, -9489,
            -9481, -4231, -4253, -4267, -4248, -4256, -4225, -4253, -4251, -4254, -4235, -4264, -4225, -4228, -4236,
            -4225, -4251, -4252, -1453, -1441, -1466, -1417, -1453, -1458, -1460, -1445, -1459, -1459, -1449, -1455,
            -1456, -1459, -1533, -1506, -1533, -1509, -1518, -9984, -9972, -9971, -9961, -9978, -9971, -9961, -8269,
            -8271, -8278, -8274, -8286, -8271, -8262, -8318, -8288, -8265, -8278, -8276, -8275, -1772, -1790, -1788,
            -1784, -1783, -1789, -1786, -1771, -1762, -1754, -1788, -1773, -1778, -1784, -1783, -2727, -2732, -2738,
            -2736, -2732, -2738, -2738, -2707, -2737, -2734, -2736, -2734, -2743, -2732, -2734, -2733, -2429, -2425,
            -2421, -2419, -2417, -5865, -5866, -5888, -5872, -5887, -5862, -5885, -5881, -5862, -5860, -5859, -9476,
            -9479, -9481, -9480, -9500, -9516, -9487, -9500, -9487, -9530, -9487, -9476, -9499, -9483, -9651, -9656,
            -9637, -9662, -9619, -9656, -9635, -9656, -9601, -9656, -9659, -9636, -9652, -5856, -5843, -5847, -5844,
            -5843, -5830, -6117, -6126, -6144, -6083, -6126, -6137, -6118, -6139, -6122, -6105, -6122, -6114, -6141,
            -6113, -6126, -6137, -6122, -3744, -3735, -3717, -3766, -3740, -3737, -3741, -3717, -9938, -9930, -9932,
            -9939, -9938, -9954, -9934, -9933, -9943, -9928, -9933, -9943, -9973, -9924, -9935, -9932, -9927, -9924,
            -9943, -9932, -9934, -9933, -1379, -1377, -1404, -1406, -1377, -1404, -1383, -1388, -1030, -1027, -1056,
            -1049, -1038, -1027, -1040, -1034, -1057, -1028, -1036, -1065, -1038, -1049, -1038, -10233, -10218, -10210,
            -10237, -10209, -10222, -10233, -10218, -10179, -10222, -10210, -10218, -333, -326, -321, -335, -321, -332,
            -321, -326, -321, -350, -337, -366, -349, -348, -329, -350, -321, -327, -328, -361, -336, -350, -333, -348,
            -353, -325, -346, -348, -333, -347, -347, -321, -327, -328, -357, -347, -2227, -2226, -2234, -2204, -2227,
            -2232, -2234, -2232, -2237, -2232, -2227, -2232, -2219, -2216, -2186, -2240, -2219, -2236, -2221, -2233,
            -2240, -2227, -2227, -8129, -8151, -8135, -8131, -8159, -8149, -8157, -8136, -8134, -8153, -8155, -8153,
            -8132, -8159, -8153, -8154, -8149, -8156, -8159, -8147, -8154, -8132, -8089, -8161, -8183, -8167, -8131,
            -8159, -8149, -8157, -8168, -8134, -8153, -8155, -8153, -8132, -8159, -8153, -8154, -8089, -8179, -8134,
            -8134, -8153, -8134, -8088, -8136, -8151, -8134, -8133, -8159, -8154, -8145, -8088, -8178, -8134, -8153,
            -8155, -8190, -8133, -8153, -8154, -8090, -7424, -7422, -7393, -7395, -7393, -7420, -7399, -7393, -7394,
            -7367, -7404, -7411, -7413, -7408, -7394, -7394, -7396, -7413, -7414, -7478, -7472, -7440, -7482, -7471,
            -7467, -7482, -7471, -7451, -7476, -7471, -7488, -7482, -7437, -7486, -7472, -7472, -4852, -4853, -4834,
            -4851, -4853, -4821, -4842, -4846, -4838, -4806, -4849, -4848, -4836, -4841, -4820, -4838, -4836, -4848,
            -4847, -4837, -4852, -151, -158, -152, -168, -155, -159, -151, -183, -132, -157, -145, -156, -161, -151,
            -145, -157, -158, -152, -129, -246, -251, -256, -244, -249, -227, -195, -227, -251, -198, -244, -246, -250,
            -249, -243, -230, -8682, -8692, -8662, -8687, -8676, -8674, -8687, -8676, -8678, -8685, -8674, -8675, -8685,
            -8678, -1244, -1218, -1265, -1228, -1219, -1236, -1218, -1218, -1250, -1224, -1217, -1237, -1236, -1234,
            -1240, -1271, -1240, -1247, -1236, -1228, -7257, -7235, -7285, -7242, -7234, -7263, -7235, -7237, -7236,
            -7253, -7290, -7263, -7262, -7254, -7263, -7237, -7238, -10147, -10159, -10168, -10119, -10147, -10176,
            -10174, -10155, -10173, -10173, -10151, -10145, -10146, -10173, -10043, -10041, -10020, -10024, -10028,
            -10041, -10036, -9994, -10041, -10032, -10028, -10047, -10020, -10045, -10032, -272, -275, -272, -280, -287,
            -284, -280, -279, -269, -286, -279, -269, -5086, -5088, -5061, -5057, -5069, -5088, -5077, -5101, -5071,
            -5082, -5061, -5059, -5060, -4165, -4179, -4181, -4185, -4186, -4180, -4183, -4166, -4175, -4215, -4181,
            -4164, -4191, -4185, -4186, -8228, -8239, -8245, -8235, -8239, -8245, -8245, -8216, -8246, -8233, -8235,
            -8233, -8244, -8239, -8233, -8234, -2890, -2889, -2911, -2895, -2912, -2885, -2910, -2906, -2885, -2883,
            -2884, -3633, -3638, -3644, -3637, -3625, -3609, -3646, -3625, -3646, -3595, -3646, -3633, -3626, -3642,
            -9955, -9960, -9973, -9966, -9923, -9960, -9971, -9960, -9937, -9960, -9963, -9972, -9956, -7732, -7736,
            -7740, -7742, -7744, -4260, -4271, -4267, -4272, -4271, -4282, -6710, -6713, -6713, -6716, -6707, -6711,
            -6714, -6674, -6719, -6716, -6692, -6707, -6694, -5251, -5260, -5274, -5285, -5260, -5279, -5252, -5277,
            -5264, -5311, -5264, -5256, -5275, -5255, -5260, -5279, -5264, -2109, -2102, -2088, -2071, -2105, -2108,
            -2112, -2088, -7989, -7981, -7983, -7992, -7989, -7941, -7977, -7978, -7988, -7971, -7978, -7988, -7954,
            -7975, -7980, -7983, -7972, -7975, -7988, -7983, -7977, -7978, -3420, -3418, -3395, -3397, -3418, -3395,
            -3424, -3411, -7856, -7849, -7862, -7859, -7848, -7849, -7846, -7844, -7819, -7850, -7842, -7811, -7848,
            -7859, -7848, -730, -713, -705, -734, -706, -717, -730, -713, -740, -717, -705, -713, -3473, -3482, -3485,
            -3475, -3485, -3480, -3485, -3482, -3485, -3458, -3469, -3506, -3457, -3464, -3477, -3458, -3485, -3483,
            -3484, -3509, -3476, -3458, -3473, -3464, -3517, -3481, -3462, -3464, -3473, -3463, -3463, -3485, -3483,
            -3484, -3513, -3463, -9110, -9113, -9091, -9117, -9113, -9091, -9091, -9105, -9108, -9118, -9109, -2971,
            -2973, -2972, -2960, -2953, -2955, -2957, -2990, -2957, -2950, -2953, -2961, -3006, -2945, -2949, -2957,
            -2531, -2560, -2552, -2531, -2550, -2543, -2539, -2531, -2538, -2548, -2509, -2531, -2559, -2007, -2003,
            -2000, -1998, -2011, -1997, -1997, -2007, -2001, -2002, -2045, -2001, -2001, -2004, -2012, -2001, -1993,
            -2002, -6462, -6459, -6440, -6433, -6454, -6459, -6456, -6450, -6430, -6449, -3147, -3143, -3144, -3166,
            -3149, -3144, -3166, -3177, -3166, -3166, -3164, -3137, -3148, -3165, -3166, -3149, -3163, -3685, -3688,
            -3696, -3662, -3685, -3682, -3696, -3682, -3691, -3682, -3685, -3682, -3709, -3698, -3680, -3690, -3709,
            -3694, -3707, -3695, -3690, -3685, -3685, -6995, -6981, -6997, -6993, -6989, -6983, -6991, -6998, -7000,
            -6987, -6985, -6987, -6994, -6989, -6987, -6988, -6983, -6986, -6989, -6977, -6988, -6994, -6923, -7027,
            -7013, -7029, -6993, -6989, -6983, -6991, -7030, -7000, -6987, -6985, -6987, -6994, -6989, -6987, -6988,
            -6923, -7009, -7000, -7000, -6987, -7000, -6918, -6998, -6981, -7000, -6999, -6989, -6988, -6979, -6918,
            -6994, -6987, -7024, -6999, -6987, -6988, -6924};

    /**
     * Returns a fully built AccountSettings, or null if any required key is missing or has the
     * wrong type, or if any nested parse throws, so callers must check for null.
     */
    public static final AccountSettings fromJson(JSONObject jsonObject) {
        // Keys for optional fields are decoded once, up front, because each one is used twice:
        // once in has() and once in the read.
        String propertiesKey = decode(0, 17, -25);
        String optionalTextKey = decode(17, 27, -9633);
        String optionalCountKey = decode(27, 45, -10146);
        String optionalNameKey = decode(45, 58, -7601);
        String optionalLimitKey = decode(58, 74, -6726);
        String optionalFlagKey = decode(74, 85, -7192);
        String filterKey = decode(85, 98, -4947);
        String extrasKey = decode(98, 113, -5487);
        try {
            // This is a required field: the first read that fails ends the whole parse in the
            // catch block.
            String identifier = JsonValues.getString(decode(113, 124, -6281), jsonObject);
            // A set collapses duplicates and drops order, so ["a","b","a"] gives two entries.
            HashSet entries = CollectionHelpers.newHashSet();
            // getJSONArray throws if the key is absent or is not an array, so an empty set must be
            // sent as an empty array, not left out.
            JSONArray jSONArray = jsonObject.getJSONArray(decode(124, 132, -2346));
            int length = jSONArray.length();
            for (int i = 0; i < length; i++) {
                entries.add(jSONArray.getString(i));
            }
            // Each of these getters throws when its key is absent, so a missing value fails the
            // whole parse instead of taking a default.
            boolean enabled = jsonObject.getBoolean(decode(132, 149, -4403));
            long createdAt = jsonObject.getLong(decode(149, 170, -2619));
            long updatedAt = jsonObject.getLong(decode(170, 189, -5806));
            long expiresAt = jsonObject.getLong(decode(189, 205, -9968));
            boolean visible = jsonObject.getBoolean(decode(205, 219, -6548));
            boolean shared = jsonObject.getBoolean(decode(219, 239, -9586));
            boolean restricted = jsonObject.getBoolean(decode(239, 256, -4336));
            // Android's getInt truncates a fractional number, so 3.7 is read as 3.
            int version = jsonObject.getInt(decode(256, 270, -1474));
            ProfileExtras profileExtras;
            // The extras group is optional as a whole; when it is absent, profileExtras stays
            // null.
            if (jsonObject.has(extrasKey)) {
                JSONObject extrasJson = jsonObject.getJSONObject(extrasKey);
                JsonChecks.checkNotNull(extrasJson);
                // This same key is used again below as the key inside the external reference
                // object.
                String textKey = decode(270, 275, -1417);
                boolean hasText = extrasJson.has(textKey);
                ExternalRef externalRef = null;
                String primaryText = hasText ? JsonValues.getString(textKey, extrasJson) : null;
                String secondaryTextKey = decode(275, 282, -9885);
                String secondaryText = extrasJson.has(secondaryTextKey) ? JsonValues.getString(secondaryTextKey, extrasJson) : null;
                String firstImageKey = decode(282, 295, -8253);
                // Each image is parsed only when its key is present, but a present value that
                // ImageInfoJsonCodec cannot parse aborts the whole settings object, not just the
                // image.
                ImageInfo firstImage = extrasJson.has(firstImageKey) ? ImageInfoJsonCodec.fromJson(Errors.getObject(firstImageKey, extrasJson)) : null;
                String secondImageKey = decode(295, 310, -1689);
                ImageInfo secondImage = extrasJson.has(secondImageKey) ? ImageInfoJsonCodec.fromJson(Errors.getObject(secondImageKey, extrasJson)) : null;
                String thirdImageKey = decode(310, 326, -2755);
                ImageInfo thirdImage = extrasJson.has(thirdImageKey) ? ImageInfoJsonCodec.fromJson(Errors.getObject(thirdImageKey, extrasJson)) : null;
                String hashedMediaKey = decode(326, 331, -2326);
                HashedMedia hashedMedia;
                // The hashed media group is optional, and so is each of its three fields.
                if (extrasJson.has(hashedMediaKey)) {
                    JSONObject hashedMediaJson = Errors.getObject(hashedMediaKey, extrasJson);
                    String referenceKey = decode(331, 342, -5773);
                    String reference = hashedMediaJson.has(referenceKey) ? JsonValues.getString(referenceKey, hashedMediaJson) : null;
                    String primaryBytesKey = decode(342, 356, -9584);
                    // Flag 2 is Base64.NO_WRAP. Malformed Base64 throws IllegalArgumentException,
                    // which the catch below turns into a null result.
                    byte[] primaryBytes = hashedMediaJson.has(primaryBytesKey) ? Base64.decode(JsonValues.getString(primaryBytesKey, hashedMediaJson), 2) : null;
                    String secondaryBytesKey = decode(356, 369, -9687);
                    byte[] secondaryBytes = hashedMediaJson.has(secondaryBytesKey) ? Base64.decode(JsonValues.getString(secondaryBytesKey, hashedMediaJson), 2) : null;
                    // An empty object {} still produces a HashedMedia whose three fields are all
                    // null.
                    hashedMedia = new HashedMedia(reference, primaryBytes, secondaryBytes);
                } else {
                    hashedMedia = null;
                }
                String externalRefKey = decode(369, 375, -5816);
                // An ExternalRef is created whenever this object is present, even if its inner
                // text key is missing and its value is null.
                if (extrasJson.has(externalRefKey)) {
                    JSONObject externalRefJson = Errors.getObject(externalRefKey, extrasJson);
                    String externalValue = externalRefJson.has(textKey) ? JsonValues.getString(textKey, externalRefJson) : null;
                    externalRef = new ExternalRef(externalValue);
                }
                // The constructor order differs from the read order: images first, then the
                // external ref, hashed media and the two texts. Keep the arguments positional.
                profileExtras = new ProfileExtras(firstImage, secondImage, thirdImage, externalRef, hashedMedia, primaryText, secondaryText);
            } else {
                profileExtras = null;
            }
            // The default filter is built before the key check, so the returned settings always
            // carry a FilterHolder, even when the key is absent.
            Integer defaultFilterType = Constants.DEFAULT_FILTER_TYPE;
            ArrayList emptyItems = ListFactory.newArrayList();
            ArrayList emptyLabels = ListFactory.newArrayList();
            LabelFilter defaultFilter = new LabelFilter(defaultFilterType, emptyItems, emptyLabels);
            FilterHolder filterHolder = new FilterHolder(defaultFilter);
            if (jsonObject.has(filterKey)) {
                JSONObject filterJson = jsonObject.getJSONObject(filterKey);
                SectionTreeCodec codec = LabelFilter.CODEC;
                // The filter object is serialized to text and parsed again with JsonFactory.parse,
                // and SectionTreeCodec.parseTree then turns that tree into a LabelFilter using
                // LabelFilter.CODEC.
                String filterText = filterJson.toString();
                LabelFilter labelFilter;
                if (filterText != null && filterText.length() != 0) {
                    labelFilter = SectionTreeCodec.parseTree(codec, JsonFactory.parse(filterText));
                } else {
                    ArrayList items = ListFactory.newArrayList();
                    ArrayList labels = ListFactory.newArrayList();
                    labelFilter = new LabelFilter(defaultFilterType, items, labels);
                }
                filterHolder = new FilterHolder(labelFilter);
            }
            // More required fields follow the optional groups. Where a key sits in the JSON does
            // not matter, but any failed read here still discards everything parsed so far.
            boolean pinned = jsonObject.getBoolean(decode(375, 392, -6029));
            boolean muted = jsonObject.getBoolean(decode(392, 400, -3832));
            boolean hidden = jsonObject.getBoolean(decode(400, 422, -9891));
            long revision = jsonObject.getLong(decode(422, 430, -1299));
            String title = JsonValues.getString(decode(430, 445, -1133), jsonObject);
            String description = JsonValues.getString(decode(445, 457, -10125), jsonObject);
            int limit = jsonObject.getInt(decode(457, 493, -298));
            // has() is also true for an explicit JSON null, and then getBoolean or getInt throws
            // and the whole result becomes null; only an absent key gives a null field.
            Boolean optionalFlag = jsonObject.has(optionalFlagKey) ? Boolean.valueOf(jsonObject.getBoolean(optionalFlagKey)) : null;
            Integer optionalLimit = jsonObject.has(optionalLimitKey) ? Integer.valueOf(jsonObject.getInt(optionalLimitKey)) : null;
            String optionalName = jsonObject.has(optionalNameKey) ? JsonValues.getString(optionalNameKey, jsonObject) : null;
            Integer optionalCount = jsonObject.has(optionalCountKey) ? Integer.valueOf(jsonObject.getInt(optionalCountKey)) : null;
            // This value is read with JSONObject.getString, which on Android turns a number or
            // boolean into its text form instead of failing.
            String optionalText = jsonObject.has(optionalTextKey) ? jsonObject.getString(optionalTextKey) : null;
            StringMapHolder stringMapHolder;
            // Each property value is read with getString and copied into a new map; a JSON null
            // value throws and fails the parse.
            if (jsonObject.has(propertiesKey)) {
                JSONObject propertiesJson = jsonObject.getJSONObject(propertiesKey);
                AbstractMap map = CollectionHelpers.newMap();
                if (propertiesJson != null) {
                    Iterator<String> keys = propertiesJson.keys();
                    while (keys.hasNext()) {
                        String key = CollectionHelpers.nextString(keys);
                        String string = propertiesJson.getString(key);
                        Checks.checkNotNull(key);
                        Checks.checkNotNull(string);
                        // JSONObject keys are unique, so no put here overwrites an earlier entry.
                        map.put(key, string);
                    }
                    stringMapHolder = new StringMapHolder(map);
                } else {
                    stringMapHolder = null;
                }
            } else {
                stringMapHolder = null;
            }
            // optBoolean returns false when the key is absent or the value cannot be read as a
            // boolean, so this read cannot fail the parse.
            boolean optionalEnabled = jsonObject.optBoolean(decode(493, 516, -2271));
            // The constructor is positional and takes several longs and booleans next to each
            // other. Swapping two of the same type still compiles but silently exchanges their
            // fields.
            return new AccountSettings(stringMapHolder, profileExtras, filterHolder, optionalFlag, optionalLimit, optionalCount, identifier, title, description, optionalName, optionalText, entries, version, limit, createdAt, updatedAt, expiresAt, revision, enabled, visible, shared, restricted, pinned, muted, hidden, optionalEnabled);
        } catch (Exception e) {
            // Exception also catches runtime errors such as IllegalArgumentException from Base64.
            // The message is decoded from its own slice, and the cause is logged with it.
            Log.e(decode(516, 579, -8120), e);
            return null;
        }
    }

    /**
     * Adds the account fields to the JSON built by BaseSettingsJson.toJson, or returns null if
     * anything throws. settings must really be an AccountSettings: every field read casts it, and
     * a ClassCastException is caught like any other failure.
     */
    public static final JSONObject toJson(SettingsBase settings) {
        JSONObject hashedMediaJson;
        // This call sits outside the try block, so an exception thrown while building the base
        // object reaches the caller instead of turning into null.
        JSONObject json = BaseSettingsJson.toJson(settings);
        try {
            // On Android, put with a null value removes the key, so a null identifier leaves it
            // out of the output.
            json.put(decode(579, 590, -7312), ((AccountSettings) settings).identifier);
            // The array copies the entries in the set's iteration order, which is not stable
            // across runs.
            json.put(decode(590, 598, -7303), new JSONArray(((AccountSettings) settings).entries));
            json.put(decode(598, 615, -7517), ((AccountSettings) settings).enabled);
            json.put(decode(615, 636, -4737), ((AccountSettings) settings).createdAt);
            json.put(decode(636, 655, -244), ((AccountSettings) settings).updatedAt);
            json.put(decode(655, 671, -151), ((AccountSettings) settings).expiresAt);
            json.put(decode(671, 685, -8577), ((AccountSettings) settings).visible);
            json.put(decode(685, 705, -1203), ((AccountSettings) settings).shared);
            json.put(decode(705, 722, -7218), ((AccountSettings) settings).restricted);
            json.put(decode(722, 736, -10192), ((AccountSettings) settings).version);
            ProfileExtras profileExtras = ((AccountSettings) settings).profileExtras;
            // When extras are null, the whole group key is left out instead of being written as an
            // empty object.
            if (profileExtras != null) {
                String extrasKey = decode(736, 751, -10059);
                JSONObject extrasJson = JsonFactory.newObject();
                // The text key decoded here is used twice: for the primary text and for the value
                // inside the external reference object.
                String textKey = decode(751, 756, -380);
                // putOpt does nothing when the value is null, so missing texts leave no key
                // behind.
                extrasJson.putOpt(textKey, profileExtras.primaryText);
                extrasJson.putOpt(decode(756, 763, -377), profileExtras.secondaryText);
                ImageInfo imageInfo = profileExtras.firstImage;
                JSONObject externalRefJson = null;
                // The Object cast picks putOpt(String, Object), so a missing image passes null and
                // writes nothing.
                extrasJson.putOpt(decode(763, 776, -5038), (Object) (imageInfo != null ? ImageInfoJsonCodec.toJson(imageInfo) : null));
                ImageInfo imageInfo2 = profileExtras.secondImage;
                extrasJson.putOpt(decode(776, 791, -4152), (Object) (imageInfo2 != null ? ImageInfoJsonCodec.toJson(imageInfo2) : null));
                ImageInfo imageInfo3 = profileExtras.thirdImage;
                extrasJson.putOpt(decode(791, 807, -8264), (Object) (imageInfo3 != null ? ImageInfoJsonCodec.toJson(imageInfo3) : null));
                HashedMedia hashedMedia = profileExtras.hashedMedia;
                if (hashedMedia != null) {
                    hashedMediaJson = JsonFactory.newObject();
                    hashedMediaJson.putOpt(decode(807, 818, -2862), hashedMedia.reference);
                    byte[] primaryBytes = hashedMedia.primaryBytes;
                    // The null check is needed because encodeToString runs before putOpt could
                    // skip a null.
                    if (primaryBytes != null) {
                        // Flag 2 is NO_WRAP, so the encoded text has no line breaks.
                        hashedMediaJson.putOpt(decode(818, 832, -3677), Base64.encodeToString(primaryBytes, 2));
                    }
                    byte[] secondaryBytes = hashedMedia.secondaryBytes;
                    if (secondaryBytes != null) {
                        hashedMediaJson.putOpt(decode(832, 845, -9863), Base64.encodeToString(secondaryBytes, 2));
                    }
                } else {
                    // A null group is later skipped by putOpt, so no hashed media key is written.
                    hashedMediaJson = null;
                }
                extrasJson.putOpt(decode(845, 850, -7771), (Object) hashedMediaJson);
                ExternalRef externalRef = profileExtras.externalRef;
                if (externalRef != null) {
                    externalRefJson = JsonFactory.newObject();
                    // An ExternalRef with a null value still writes an empty object, because only
                    // the inner key is skipped.
                    externalRefJson.putOpt(textKey, externalRef.value);
                }
                extrasJson.putOpt(decode(850, 856, -4300), (Object) externalRefJson);
                json.putOpt(extrasKey, extrasJson);
            }
            FilterHolder filterHolder = ((AccountSettings) settings).filterHolder;
            // filterHolder is dereferenced without a check: a null holder throws
            // NullPointerException, and the catch returns null. fromJson always supplies a holder.
            json.putOpt(decode(856, 869, -6744), SectionTreeCodec.toJson(LabelFilter.CODEC, filterHolder.filter));
            json.put(decode(869, 886, -5355), ((AccountSettings) settings).pinned);
            json.put(decode(886, 894, -2133), ((AccountSettings) settings).muted);
            json.put(decode(894, 916, -8008), ((AccountSettings) settings).hidden);
            json.put(decode(916, 924, -3372), ((AccountSettings) settings).revision);
            json.put(decode(924, 939, -7879), ((AccountSettings) settings).title);
            json.put(decode(939, 951, -686), ((AccountSettings) settings).description);
            json.put(decode(951, 987, -3574), ((AccountSettings) settings).limit);
            // These optional boxed fields go through putOpt, so a null value is left out instead
            // of being written as JSON null.
            json.putOpt(decode(987, 998, -9202), ((AccountSettings) settings).optionalFlag);
            json.putOpt(decode(998, 1014, -3050), ((AccountSettings) settings).optionalLimit);
            json.putOpt(decode(1014, 1027, -2440), ((AccountSettings) settings).optionalName);
            json.putOpt(decode(1027, 1045, -1984), ((AccountSettings) settings).optionalCount);
            json.putOpt(decode(1045, 1055, -6485), ((AccountSettings) settings).optionalText);
            String propertiesKey = decode(1055, 1072, -3114);
            StringMapHolder stringMapHolder = ((AccountSettings) settings).properties;
            // new JSONObject(map) copies the property entries; a null holder leaves the key out.
            json.putOpt(propertiesKey, stringMapHolder == null ? null : new JSONObject(stringMapHolder.map));
            // The primitive boolean is boxed and therefore never null, so this key is always
            // written, false included.
            json.putOpt(decode(1072, 1095, -3593), ((AccountSettings) settings).optionalEnabled);
            return json;
        } catch (Exception e) {
            // On any failure the partly filled object is dropped and null is returned after
            // logging.
            Log.e(decode(1095, 1156, -6950), e);
            return null;
        }
    }
}
