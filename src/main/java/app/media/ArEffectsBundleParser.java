/*
 * Builds an AssetRequest from one JSON object. It reads top-level strings, then a required
 * metadata object that holds a required list of named counts, an optional list of asset entries
 * and an encoding-info object that becomes a BundleConfigEntry. The session token comes from a
 * separate nested object. Every key name is produced at run time by decodeString, which XORs a
 * slice of the class's encodedChars table with a per-call key. Required values go through
 * MediaStrings.requireString, Errors.requireObject, getInt and getJSONArray, and optional ones
 * through optString, optJSONArray, optJSONObject and optBoolean. Any exception leaves fromJson
 * through sneakyThrow without being wrapped.
 */
package app.media;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public abstract class ArEffectsBundleParser {

    /**
     * Shared source for every decodeString call in this class; each call reads the half-open range
     * [start, end), so each range must lie inside this table.
     */
    private static short[] encodedChars = {-800, -787, -7979, -7974, -7978,
            -7970, -6275, -6274, -6286, -6288, -6275, -6280, -6293, -6284,
            -6283, -6322, -6273, -6288, -6276, -6284, -5552, -5551, -5561,
            -5545, -5562, -5539, -5564, -5568, -5539, -5541, -5542, -1663,
            -1662, -1650, -1652, -1663, -1660, -1641, -1656, -1655, -1614,
            -1655, -1656, -1634, -1650, -1633, -1660, -1635, -1639, -1660,
            -1662, -1661, -3112, -3105, -3127, -3122, -3099, -3117, -3116,
            -3127, -3122, -3109, -3116, -3111, -3105, -4257, -4259, -4276,
            -4259, -4258, -4267, -4272, -4267, -4280, -4267, -4263, -4273,
            -4253, -4271, -4267, -4270, -4253, -4278, -4263, -4274, -4273,
            -4267, -4269, -4270, -4253, -4271, -4269, -4264, -4263, -4272,
            -4273, -1509, -1511, -1528, -1511, -1510, -1519, -1516, -1519, -1524,
            -1535, -1497, -1514, -1511, -1515, -1507, -2749, -2745, -2752,
            -2703, -2728, -2741, -2724, -2723, -2745, -2751, -2752, -4535,
            -4534, -4534, -4535, -4529, -4520, -4493, -4539, -4542, -4513,
            -4520, -4514, -4519, -4529, -4520, -4539, -4541, -4542, -4513,
            -10085, -10112, -10108, -10102, -10111, -10229, -10214, -10233,
            -10229, -7843, -7847, -7851, -7853, -7855, -6657, -6664, -6685,
            -4539, -4526, -4538, -4542, -4514, -4539, -4526, -4525, -4504,
            -4540, -4525, -4516, -4504, -4543, -4526, -4539, -4540, -4514,
            -4520, -4519, -2809, -2794, -2796, -2788, -2794, -2800, -2798,
            -2797, -2776, -2799, -2786, -2789, -2798, -7774, -7763, -7768,
            -7775, -7766, -7771, -7767, -7775, -2422, -2419, -2410, -9114,
            -9105, -9154, -9132, -9117, -9110, -9096, -9117, -10141, -10132,
            -10135, -10144, -10122, -10132, -10113, -10144, -10150, -10137,
            -10116, -10127, -10144, -10122, -9146, -9123, -9136, -9124, -9122,
            -9149, -9151, -9130, -9152, -9152, -9130, -9129, -9108, -9131,
            -9126, -9121, -9130, -9152, -9126, -9143, -9130, -9108, -9135,
            -9142, -9145, -9130, -9152, -9955, -9967, -9965, -9970, -9972,
            -9957, -9971, -9971, -9961, -9967, -9968, -9951, -9974, -9977,
            -9970, -9957, -1421, -1423, -1421, -1416, -1419, -1457, -1413, -1419,
            -1431, -4173, -4161, -4176, -4169, -4168, -4165, -4179, -4182,
            -4223, -4172, -4179, -4175, -4176, -6156, -6157, -6159, -6153, -6195,
            -6170, -6176, -6157, -6159, -6151, -6153, -6176, -6195, -6153,
            -6148, -6157, -6160, -6146, -6153, -6154, -10030, -10028, -10046,
            -10028, -9992, -10047, -10037, -10038, -9992, -10044, -10042,
            -10025, -10042, -10043, -10034, -10037, -10034, -10029, -10018,
            -3061, -3049, -3062, -3054, -3043, -3055, -3042, -3050, -3053};

    /**
     * Produces end - start characters, each the table entry XORed with key and cast to char, which
     * keeps the low 16 bits. If end is less than start the array size is negative and
     * NegativeArraySizeException is thrown, and a range past the table throws
     * ArrayIndexOutOfBoundsException.
     */
    private static String decodeString(int start, int end, int key) {
        char[] decoded = new char[end - start];
        for (int i = 0; i < end - start; i++) {
            decoded[i] = (char) (encodedChars[start + i] ^ key);
        }
        return new String(decoded);
    }

    /**
     * Reads in a fixed order (top level, technologies, assets, metadata fields, encoding info,
     * flags, session token), so the first missing or malformed field decides which exception the
     * caller sees.
     */
    public static final AssetRequest fromJson(JSONObject json) {
        try {
            // The range and key (0, 2, -887) are reused for the top-level id, each asset's path,
            // the metadata id and the encoding format, so all four come from the same key name
            // inside their own objects.
            String id = MediaStrings.requireString(decodeString(0, 2, -887), json);
            String version = MediaStrings.requireString(decodeString(2, 6, -8005), json);
            // These three optional strings are read with JsonOptionals.optString instead of
            // requireString and are passed straight into the AssetRequest.
            String assetPath = JsonOptionals.optString(decodeString(6, 20, -6383), json);
            String assetPackHash = JsonOptionals.optString(decodeString(20, 31, -5580),
                    json);
            String queryToken = JsonOptionals.optString(decodeString(31, 52, -1555),
                    json);
            JSONObject metadata = Errors.requireObject(decodeString(52, 65, -3142), json);
            // getJSONArray throws JSONException when the key is absent or the value is not an
            // array, so the technologies list is mandatory even when it is empty.
            JSONArray assetTechnologiesJson = metadata.getJSONArray(
                    decodeString(65, 96, -4292));
            ArrayList assetTechnologies = SharedHelpers.newArrayList();
            int len = assetTechnologiesJson.length();
            // Each element must be an object with a name string and an int count, and the list
            // keeps JSON order, including repeated names.
            for (int i = 0; i < len; i++) {
                JSONObject techJson =
                        ArrayUtil.objectAt(assetTechnologiesJson, i);
                String name = MediaStrings.requireString(decodeString(96, 111, -1416),
                        techJson);
                int amount = techJson.getInt(decodeString(111, 122, -2770));
                assetTechnologies.add(new NamedCount(name, amount));
            }
            // optJSONArray yields null for a missing or non-array value.
            JSONArray assetsJson = metadata.optJSONArray(
                    decodeString(122, 141, -4564));
            if (assetsJson == null) {
                // The null is replaced by an empty array, so the loop below runs zero times and
                // assets ends up as an empty list rather than null.
                assetsJson = ArrayFactory2.newJSONArray();
            }
            ArrayList assets = SharedHelpers.newArrayList();
            int len_ = assetsJson.length();
            for (int i_ = 0; i_ < len_; i_++) {
                JSONObject assetJson = ArrayUtil.objectAt(assetsJson, i_);
                String path = MediaStrings.requireString(decodeString(0, 2, -887),
                        assetJson);
                String md5Checksum = MediaStrings.requireString(decodeString(141, 146, -10001),
                        assetJson);
                String sha256Checksum = MediaStrings.requireString(decodeString(146, 150,
                        -10113), assetJson);
                JSONObject packMetadataJson = assetJson.optJSONObject(
                        decodeString(150, 155, -7884));
                // packType stays null when the asset has no pack-metadata object; when that object
                // is present, its type string is required.
                StringHolder packType = null;
                if (packMetadataJson != null) {
                    String packTypeStr =
                            MediaStrings.requireString(decodeString(155, 158, -6774),
                                    packMetadataJson);
                    packType = new StringHolder(packTypeStr);
                }
                // The constructor takes packType first, then path and the two checksums, in a
                // different order from the reads above.
                assets.add(new ResourceKey(packType, path, md5Checksum,
                        sha256Checksum));
            }
            // The metadata id and version use the same ranges and keys as the top-level id and
            // version, but they are read from the metadata object.
            String metadataId = MediaStrings.requireString(decodeString(0, 2, -887), metadata);
            String metadataVersion = MediaStrings.requireString(decodeString(2, 6, -8005), metadata);
            String arMaxSupportedSchemaVersion =
                    MediaStrings.requireString(decodeString(158, 178, -4553), metadata);
            JSONObject encodingInfoJson = Errors.requireObject(decodeString(178, 191,
                    -2697), metadata);
            String encodingFormat = MediaStrings.requireString(decodeString(0, 2, -887),
                    encodingInfoJson);
            String encodingVersion = MediaStrings.requireString(decodeString(191, 199, -7740),
                    encodingInfoJson);
            String apiVersion = MediaStrings.requireString(decodeString(199, 202, -2305),
                    encodingInfoJson);
            String renderingRequirements =
                    MediaStrings.requireString(decodeString(202, 210, -9205),
                            encodingInfoJson);
            int minimumRequirementWidth =
                    encodingInfoJson.getInt(decodeString(210, 224, -10235));
            int minimumRequirementHeight =
                    encodingInfoJson.getInt(decodeString(224, 251, -9165));
            // CompressionType.valueOf matches constant names exactly and case-sensitively; an
            // unknown name raises IllegalArgumentException, which the catch below rethrows
            // unchanged.
            CompressionType compressionType =
                    CompressionType.valueOf(
                            MediaStrings.requireString(decodeString(251, 267, -9858),
                                    encodingInfoJson));
            String compressionVersion =
                    MediaStrings.requireString(decodeString(267, 276, -1520),
                            encodingInfoJson);
            // The argument order differs from the read order: compressionType comes first, and
            // compressionVersion comes before the width and height ints.
            BundleConfigEntry encodingInfo = new BundleConfigEntry(
                    compressionType,
                    encodingFormat,
                    encodingVersion,
                    apiVersion,
                    renderingRequirements,
                    compressionVersion,
                    minimumRequirementWidth,
                    minimumRequirementHeight);

            String errorUrl =
                    MediaStrings.requireString(decodeString(276, 289, -4130), metadata);
            // Both flags default to false when their keys are missing.
            boolean shouldRead = metadata.optBoolean(
                    decodeString(289, 309, -6254), false);
            boolean allAssetsCollectedForPrefetch =
                    metadata.optBoolean(decodeString(309, 328, -10073), false);
            QueryState queryState = new QueryState(
                    encodingInfo,
                    metadataId,
                    metadataVersion,
                    arMaxSupportedSchemaVersion,
                    errorUrl,
                    assetTechnologies,
                    assets,
                    shouldRead,
                    allAssetsCollectedForPrefetch);
            // The token is read with the same range and key as apiVersion, but from a separate
            // required object of the top-level JSON, not from encoding info.
            String sessionTokenStr =
                    MediaStrings.requireString(decodeString(199, 202, -2305),
                            Errors.requireObject(decodeString(328, 337, -2945), json));
            StringHolder sessionToken = new StringHolder(sessionTokenStr);
            return new AssetRequest(
                    sessionToken,
                    queryState,
                    id,
                    version,
                    assetPath,
                    assetPackHash,
                    queryToken);
        } catch (Throwable thrown) {
            // sneakyThrow never returns; writing throw in front of the call lets the method end
            // without a return statement.
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows checked exceptions without declaring them.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is unchecked and erased at run time, so the original throwable object is
        // thrown as is, checked or not.
        throw (T) thrown;
    }
}
