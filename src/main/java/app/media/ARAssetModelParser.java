/*
 * Turns an asset description into an AssetResult, either from an in-memory AssetRequest
 * (fromRequest) or from a JSON object (fromJson). Both paths fill the same seventeen-argument
 * AssetModel. They then look up sets by key in the map held by resultHolder: one set decides
 * whether the state is MATCHED or DEFAULT, and two more feed resolveIconResource. resultHolder is
 * computed lazily by a ValueSupplier bound to this parser, so the first lookup builds it. Every
 * lookup key and message string comes from decodeString slicing the shared encodedStrings table.
 */
package app.media;

import com.facebook.cameracore.ardelivery.model.ARCapabilityMinVersionModeling;
import com.facebook.cameracore.ardelivery.model.ARRequestAsset;
import com.facebook.cameracore.ardelivery.model.VersionedCapability;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Set;

import kotlin.Lazy;
import org.json.JSONArray;
import org.json.JSONObject;

public final class ARAssetModelParser {
    /**
     * Filled once in the static initializer. The first decoded string is placed in slot 0 of an
     * array from CollectionFactory, and the second is passed directly to SharedChecks.listOf with
     * that array and the count 1.
     */
    public static final List CAPABILITY_SETS;
    /**
     * Character table shared by every decodeString call; each string is a contiguous slice, so
     * inserting or removing entries shifts every later slice and breaks the start and end offsets
     * used throughout this class.
     */
    private static short[] encodedStrings = {3489, 3491, 3496, 3481, 3495, 3503, 3481, 3492, 3495, 3493, 3501, 3489, 3508, 3497, 3507, 3496, 3490, 3585, 3599, 3606, 3601, 3644, 3585, 3586, 3584, 3592, 3588, 3601, 3596, 3606, 3597, 3591, -1223, -1221, -1232, -1279, -1217, -1225, -1279, -1220, -1217, -1219, -1227, -1223, -1236, -1231, -1237, -1232, -1222, -3814, -3820, -3827, -3830, -3801, -3814, -3815, -3813, -3821, -3809, -3830, -3817, -3827, -3818, -3812, -1186, -1188, -1193, -1178, -1192, -1200, -1178, -1189, -1192, -1190, -1198, -1186, -1205, -1194, -1204, -1193, -1187, -1356, -1283, -1305, -1356, -1286, -1285, -1312, -1356, -1291, -1356, -1305, -1311, -1308, -1308, -1285, -1306, -1312, -1295, -1296, -1356, -1289, -1285, -1287, -1308, -1306, -1295, -1305, -1305, -1283, -1285, -1286, -1356, -1287, -1295, -1312, -1284, -1285, -1296, -4454, -4462, -4477, -4458, -4461, -4458, -4477, -4458, -8418, -8435, -8388, -8418, -8433, -8418, -8419, -8426, -8429, -8426, -8437, -8442, -8398, -8426, -8431, -8407, -8422, -8435, -8436, -8426, -8432, -8431, -8398, -8432, -8421, -8422, -8429, -8426, -8431, -8424, -8436, -3786, -3788, -3803, -3788, -3785, -3780, -3783, -3780, -3807, -3796, -291, -295, -290, -282, -299, -318, -317, -295, -289, -290, -6240, -6237, -6237, -6240, -6234, -6223, -6260, -6229, -6218, -6223, -6217, -6224, -6234, -6223, -6228, -6230, -6229, -6218, -9291, -9298, -9302, -9308, -9297, -7675, -7660, -7671, -7675, -7223, -7228, -2074, -2071, -2075, -2067, -3111, -3110, -3114, -3116, -3111, -3108, -3121, -3120, -3119, -3077, -3116, -3112, -3120, -6746, -6745, -6735, -6751, -6736, -6741, -6734, -6730, -6741, -6739, -6740, -7294, -7295, -7283, -7281, -7294, -7289, -7276, -7285, -7286, -7254, -7285, -7267, -7283, -7268, -7289, -7266, -7270, -7289, -7295, -7296, -4023, -4018, -4013, -4012, -4031, -4018, -4029, -4027, -3991, -4028, -8655, -8653, -8655, -8646, -8649, -8679, -8649, -8661, -9863, -9858, -9883, -9336, -9343, -9264, -9299, -9340, -9322, -9331, -6415, -6426, -6414, -6410, -6422, -6415, -6426, -6425, -6448, -6425, -6424, -6443, -6426, -6415, -6416, -6422, -6420, -6419, -2731, -2726, -2721, -2730, -2720, -2726, -2743, -2730, -2703, -2742, -2745, -2730, -2752, -1978, -1955, -1968, -1956, -1954, -1981, -1983, -1962, -1984, -1984, -1962, -1961, -1931, -1958, -1953, -1962, -1952, -1958, -1975, -1962, -1935, -1974, -1977, -1962, -1984, -1239, -1243, -1241, -1222, -1224, -1233, -1223, -1223, -1245, -1243, -1244, -1273, -1233, -1218, -1246, -1243, -1234, -2378, -2374, -2379, -2382, -2371, -2370, -2392, -2385, -2415, -2392, -2380, -2379, -4137, -4143, -4153, -4143, -4124, -4146, -4145, -4127, -4157, -4142, -4157, -4160, -4149, -4146, -4149, -4138, -4133, -6455, -6453, -6464, -6415, -6449, -6457, -6415, -6452, -6449, -6451, -6459, -6455, -6436, -6463, -6437, -6464, -6454, -8116, -8112, -8115, -8107, -8102, -8106, -8103, -8111, -8108, -8083, -8118, -8108};
    public final ObjectSupplier stateSubject = ClockFactory.create();
    /**
     * ArrayFactory.getMap reads a map from this lazy value on every lookup; ValueSupplier receives
     * this parser, so the value is built on first use rather than at construction.
     */
    public final Lazy resultHolder = LazyFactory.lazy(SharedConstants.DEFAULT, new ValueSupplier(this));

    /**
     * Builds a string of length i2 - i, where character k is encodedStrings[i + k] XORed with key
     * i3 and narrowed to a char; for example, decodeString(0, 17, 3526) reads seventeen entries
     * from index 0. An end below the start gives a negative array size, and an end past the table
     * overruns it.
     */
    private static String decodeString(int i, int i2, int i3) {
        char[] cArr = new char[(i2 - i)];
        for (int i4 = 0; i4 < i2 - i; i4++) {
            cArr[i4] = (char) (encodedStrings[i + i4] ^ i3);
        }
        return new String(cArr);
    }

    static {
        String[] strArr = CollectionFactory.newStringArray();
        strArr[0] = decodeString(0, 17, 3526);
        CAPABILITY_SETS = SharedChecks.listOf(decodeString(17, 32, 3683), strArr, 1);
    }

    /**
     * Maps an asset id to one of two integer constants, or null. The set under the first decoded
     * key wins: if it holds the id, the result is 2131233893 and the second set is never read.
     * Otherwise the second set gives 2131233432 when it holds the id, and a missing second set or
     * an absent id gives null.
     */
    private final Integer resolveIconResource(String str) {
        Set set;
        int i;
        Map map = ArrayFactory.getMap(this.resultHolder);
        set = ExceptionFactory2.getSetOrNull(decodeString(32, 49, -1186), map);
        // A missing first set is treated like one that lacks the id, so control falls through to
        // the second set.
        if (set == null || !set.contains(str)) {
            Map map2 = ArrayFactory.getMap(this.resultHolder);
            set = ExceptionFactory2.getSetOrNull(decodeString(49, 64, -3720), map2);
            if (set == null) {
                return null;
            }
            boolean contains = set.contains(str);
            i = 2131233432;
            if (!contains) {
                return null;
            }
        } else {
            i = 2131233893;
        }
        return (int) i;
    }

    /**
     * Copies every field of the request, its descriptor and the descriptor's file info into an
     * AssetModel, translating compression and capabilities on the way. The request, descriptor,
     * file, compression and source are all dereferenced, so none may be null. The state is MATCHED
     * only when the set under the decoded key exists and contains assetId; otherwise it is
     * DEFAULT.
     */
    public final AssetResult fromRequest(AssetRequest request) {
        String assetId = request.assetId;
        Map map = ArrayFactory.getMap(this.resultHolder);
        Set set = ExceptionFactory2.getSetOrNull(decodeString(64, 81, -1223), map);
        Integer state = set != null && set.contains(assetId) ? SharedConstants.MATCHED : SharedConstants.DEFAULT;
        String effectId = request.effectId;
        String effectInstanceId = request.effectInstanceId;
        String cacheKey = request.cacheKey;
        String requestId = request.requestId;
        AssetDescriptor descriptor = request.descriptor;
        String assetUri = descriptor.assetUri;
        AssetFileInfo file = descriptor.file;
        String fileName = file.fileName;
        String md5Hash = file.md5Hash;
        String contentHash = file.contentHash;
        String checksum = descriptor.checksum;
        int fileSize = file.fileSize;
        int uncompressedSize = file.uncompressedSize;
        CompressionType compression = file.compression;
        // The mapping relies on CompressionType's declaration order: ordinal 0 gives NONE, 1 gives
        // ZIP and 2 gives TAR_BROTLI, so reordering that enum changes the result.
        int ordinal = compression.ordinal();
        ARRequestAsset.CompressionMethod method;
        if (ordinal == 0) {
            method = ARRequestAsset.CompressionMethod.NONE;
        } else if (ordinal == 1) {
            method = ARRequestAsset.CompressionMethod.ZIP;
        } else if (ordinal == 2) {
            method = ARRequestAsset.CompressionMethod.TAR_BROTLI;
        } else if (ordinal == 3) {
            // Ordinal 3 has no ARRequestAsset counterpart, so it fails with a message that
            // includes the compression value.
            StringBuilder builder = MessageBuilders.withValue(compression);
            throw JsonAccess.newFailure(SharedHelpers.formatMessage(decodeString(81, 119, -1388), builder));
        } else {
            // Any ordinal past 3 is reported through ArrayFactory.newNoBranchError.
            throw ArrayFactory.newNoBranchError();
        }
        List requirements = descriptor.capabilities;
        ArrayList capabilities = SharedHelpers.newArrayList();
        // When VersionedCapability.fromServerValue returns null for a requirement, that
        // requirement is dropped, so the output can be shorter than the descriptor list; the kept
        // entries stay in order.
        for (CapabilityRequirement requirement : (List<CapabilityRequirement>) requirements) {
            VersionedCapability capability = VersionedCapability.fromServerValue(requirement.serverValue);
            if (capability != null) {
                int minVersion = requirement.minVersion;
                capabilities.add(new ARCapabilityMinVersionModeling(capability, minVersion));
            }
        }
        String assetType = descriptor.assetType;
        boolean enabled = descriptor.enabled;
        List entries = descriptor.parameters;
        ArrayList parameters = SizedLists.newArrayListFor(entries);
        // Each descriptor parameter becomes one AssetParameter with the same key and value, in
        // order; duplicate keys stay as separate entries.
        for (ParameterEntry entry : (List<ParameterEntry>) entries) {
            String key = entry.key;
            String value = entry.value;
            parameters.add(new AssetParameter(key, value));
        }
        // The argument order must match the identical call in fromJson: compression method first,
        // then ids and hashes, then type, the two lists, the sizes and the enabled flag.
        AssetModel model = new AssetModel(method, assetId, assetUri, effectId, effectInstanceId, cacheKey, requestId, fileName, md5Hash, contentHash, checksum, assetType, capabilities, parameters, fileSize, uncompressedSize, enabled);
        String sourceValue = request.source.value;
        Integer iconResource = resolveIconResource(assetId);
        return new AssetResult(model, state, iconResource, sourceValue);
    }

    /**
     * Reads a nested model object under a decoded key, rebuilds capabilities and parameters from
     * its arrays, then reads the scalar fields. Keys read with getString, getInt or getBoolean are
     * required and throw JSONException when absent, while effectInstanceId, cacheKey and requestId
     * may be null. Unlike fromRequest, the state and icon lookups use model.id.value, and the
     * source string is read from the outer object rather than the nested one.
     */
    public final AssetResult fromJson(JSONObject jSONObject) {
        try {
            JSONObject modelJson = JsonAccess.getObject(decodeString(119, 127, -4361), jSONObject);
            JSONArray capabilitiesJson = modelJson.getJSONArray(decodeString(127, 158, -8321));
            ArrayList capabilities = SharedHelpers.newArrayList();
            int length = capabilitiesJson.length();
            for (int i = 0; i < length; i++) {
                JSONObject entry = ArrayUtil.objectAt(capabilitiesJson, i);
                // Capabilities are built from the stored integer directly, with no fromServerValue
                // mapping, so no entry is dropped here.
                int capability = entry.getInt(decodeString(158, 168, -3755));
                int minVersion = entry.getInt(decodeString(168, 178, -336));
                capabilities.add(new ARCapabilityMinVersionModeling(capability, minVersion));
            }
            JSONArray parametersJson = modelJson.getJSONArray(decodeString(178, 196, -6203));
            ArrayList parameters = SharedHelpers.newArrayList();
            int length2 = parametersJson.length();
            for (int i = 0; i < length2; i++) {
                JSONObject entry = ArrayUtil.objectAt(parametersJson, i);
                String key = JsonStrings.getString(decodeString(196, 201, -9279), entry);
                String value = JsonStrings.getString(decodeString(201, 205, -7567), entry);
                parameters.add(new AssetParameter(key, value));
            }
            String assetId = modelJson.getString(decodeString(205, 207, -7264));
            String effectId = modelJson.getString(decodeString(207, 211, -2168));
            String effectInstanceId = JsonOptionals.getNullableString(decodeString(211, 224, -3147), modelJson);
            String cacheKey = JsonOptionals.getNullableString(decodeString(224, 235, -6718), modelJson);
            String requestId = JsonOptionals.getNullableString(decodeString(235, 255, -7186), modelJson);
            String assetUri = modelJson.getString(decodeString(255, 265, -4064));
            String fileName = modelJson.getString(decodeString(265, 273, -8622));
            String md5Hash = modelJson.getString(decodeString(273, 276, -9972));
            String contentHash = modelJson.getString(decodeString(276, 283, -9243));
            String checksum = modelJson.getString(decodeString(283, 301, -6525));
            int fileSize = modelJson.getInt(decodeString(301, 314, -2765));
            int uncompressedSize = modelJson.getInt(decodeString(314, 339, -1997));
            // Compression is stored as the enum constant's name; valueOf throws
            // IllegalArgumentException for any other name, and the catch below passes that
            // exception through unchanged as well.
            ARRequestAsset.CompressionMethod method = ARRequestAsset.CompressionMethod.valueOf(JsonStrings.getString(decodeString(339, 356, -1206), modelJson));
            String assetType = modelJson.getString(decodeString(356, 368, -2341));
            boolean enabled = modelJson.getBoolean(decodeString(368, 385, -4190));
            AssetModel model = new AssetModel(method, assetId, assetUri, effectId, effectInstanceId, cacheKey, requestId, fileName, md5Hash, contentHash, checksum, assetType, capabilities, parameters, fileSize, uncompressedSize, enabled);
            String modelId = model.id.value;
            Map map = ArrayFactory.getMap(this.resultHolder);
            Set set = ExceptionFactory2.getSetOrNull(decodeString(385, 402, -6482), map);
            Integer state = set != null && set.contains(modelId) ? SharedConstants.MATCHED : SharedConstants.DEFAULT;
            String sourceValue = JsonStrings.getString(decodeString(402, 414, -8136), jSONObject);
            Integer iconResource = resolveIconResource(modelId);
            return new AssetResult(model, state, iconResource, sourceValue);
        } catch (Throwable undeclared) {
            // rethrow never returns; the throw keyword only tells the compiler that this path ends
            // here.
            throw rethrow(undeclared);
        }
    }

    // Rethrows checked JSON exceptions without declaring them.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // At the call site T is inferred as RuntimeException, so the compiler accepts the throw;
        // the cast is erased at run time, which lets a checked exception escape unchanged.
        throw (T) thrown;
    }
}
