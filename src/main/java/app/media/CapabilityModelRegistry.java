package app.media;

import com.facebook.cameracore.ardelivery.model.VersionedCapability;
import com.google.common.collect.ImmutableList;

import java.util.Map;
import java.util.Set;

public final class CapabilityModelRegistry {
    /**
     * Holds 512 entries, read as eight 64-entry slices. Each slice decodes to one map value below
     * with its own key.
     */
    private static short[] ENCODED = {2513, 2523, 2521, 2524, 2441, 2527, 2524, 2527, 2526, 2522, 2446, 2523, 2526, 2445, 2526, 2446, 2525, 2442, 2446, 2526, 2443, 2444, 2445, 2446, 2525, 2520, 2525, 2524, 2446, 2521, 2526, 2523, 2520, 2443, 2441, 2446, 2442, 2445, 2524, 2522, 2522, 2526, 2513, 2443, 2522, 2445, 2446, 2526, 2445, 2513, 2512, 2527, 2444, 2445, 2524, 2525, 2442, 2512, 2523, 2526, 2445, 2523, 2441, 2513, 1480, 1485, 1476, 1438, 1437, 1486, 1482, 1481, 1482, 1477, 1434, 1437, 1437, 1485, 1477, 1438, 1438, 1480, 1487, 1480, 1477, 1437, 1438, 1433, 1486, 1481, 1439, 1434, 1439, 1439, 1477, 1481, 1434, 1434, 1480, 1439, 1477, 1432, 1486, 1487, 1476, 1485, 1432, 1483, 1433, 1433, 1481, 1432, 1485, 1487, 1485, 1482, 1485, 1486, 1487, 1432, 1482, 1477, 1485, 1477, 1483, 1481, 1476, 1485, 3374, 3452, 3449, 3451, 3449, 3454, 3370, 3368, 3361, 3370, 3369, 3450, 3370, 3451, 3453, 3370, 3371, 3374, 3453, 3449, 3371, 3452, 3451, 3373, 3374, 3368, 3373, 3449, 3368, 3372, 3372, 3452, 3371, 3361, 3369, 3452, 3360, 3373, 3452, 3372, 3371, 3453, 3449, 3361, 3452, 3453, 3452, 3361, 3374, 3451, 3375, 3373, 3368, 3370, 3360, 3371, 3453, 3368, 3454, 3371, 3449, 3373, 3452, 3360, 7471, 7551, 7465, 7459, 7465, 7459, 7469, 7464, 7548, 7551, 7548, 7551, 7547, 7467, 7466, 7551, 7550, 7464, 7465, 7471, 7458, 7459, 7468, 7464, 7464, 7551, 7551, 7545, 7548, 7466, 7544, 7545, 7471, 7465, 7544, 7468, 7551, 7458, 7465, 7550, 7470, 7465, 7469, 7468, 7466, 7466, 7459, 7469, 7459, 7467, 7466, 7466, 7465, 7544, 7470, 7464, 7459, 7469, 7458, 7547, 7464, 7470, 7468, 7550, 7071, 7119, 7071, 7068, 7119, 7068, 7069, 7067, 7061, 7117, 7114, 7066, 7064, 7071, 7070, 7117, 7119, 7113, 7066, 7070, 7118, 7113, 7061, 7060, 7114, 7066, 7065, 7070, 7113, 7064, 7067, 7065, 7117, 7069, 7067, 7113, 7065, 7066, 7061, 7067, 7067, 7066, 7067, 7069, 7112, 7117, 7119, 7068, 7060, 7114, 7114, 7067, 7114, 7071, 7119, 7113, 7117, 7060, 7070, 7068, 7117, 7071, 7066, 7061, 7629, 7580, 7581, 7579, 7579, 7577, 7625, 7582, 7629, 7582, 7583, 7576, 7568, 7630, 7580, 7581, 7578, 7569, 7576, 7582, 7569, 7628, 7568, 7626, 7628, 7629, 7577, 7625, 7578, 7629, 7630, 7581, 7583, 7568, 7582, 7625, 7569, 7629, 7578, 7628, 7577, 7625, 7628, 7625, 7579, 7628, 7625, 7579, 7569, 7582, 7628, 7568, 7568, 7577, 7576, 7568, 7582, 7628, 7625, 7580, 7582, 7625, 7626, 7581, 66, 21, 16, 71, 27, 19, 18, 23, 71, 65, 66, 27, 26, 18, 16, 23, 22, 65, 16, 19, 18, 20, 23, 71, 69, 17, 65, 17, 66, 22, 20, 70, 69, 65, 65, 21, 22, 65, 23, 69, 26, 69, 19, 26, 65, 26, 27, 69, 17, 23, 22, 71, 18, 65, 16, 18, 26, 17, 17, 20, 20, 70, 64, 70, 12150, 12066, 12145, 12065, 12149, 12147, 12148, 12070, 12068, 12078, 12067, 12069, 12069, 12069, 12149, 12148, 12146, 12149, 12078, 12146, 12070, 12068, 12068, 12078, 12079, 12149, 12070, 12078, 12147, 12149, 12068, 12150, 12145, 12078, 12067, 12067, 12068, 12149, 12066, 12147, 12146, 12068, 12067, 12150, 12064, 12071, 12148, 12079, 12146, 12146, 12078, 12066, 12146, 12146, 12071, 12065, 12064, 12079, 12148, 12066, 12064, 12070, 12145, 12068};
    /**
     * Holds the one-element list built in the static block. It is assigned there after a not-null
     * check.
     */
    public static final ImmutableList faceExpressionCapabilities;
    public static final CapabilityModelRegistry INSTANCE = new CapabilityModelRegistry(0);
    /**
     * Has four entries, each an AssetSource mapped to a 64-character decoded string from slices 0
     * through 255.
     */
    public static final Map modelNameMap = MapBuilders.ofEntries(new Pair4[]{Pair4.create(AssetSource.FACE_TRACKER, decode(0, 64, 2536)), Pair4.create(AssetSource.FACE_EXPRESSION, decode(64, 128, 1532)), Pair4.create(AssetSource.SEGMENTATION, decode(128, 192, 3352)), Pair4.create(AssetSource.FACE_FITTING, decode(192, 256, 7450))});
    /**
     * Has a single entry for AssetSource.DEFAULT, decoded from slice 256 to 320.
     */
    public static final Map defaultModelMap = CamelCaseHelper.singletonMap(AssetSource.DEFAULT, decode(256, 320, 7084));
    /**
     * Assigned in the static block from the LEGACY and SECONDARY entries.
     */
    public static final Map secondaryModelMap;
    public static final Map fallbackModelMap;
    public static final Set supportedCapabilities;

    // Decodes an obfuscated string from the encoded table.
    private static String decode(int i, int i2, int i3) {
        // The output length is i2 - i, so each call here yields 64 characters. Each char is the
        // table value XORed with i3, then cast to char, which keeps the low 16 bits. For example,
        // entry 5 with key 3 gives char code 6.
        char[] cArr = new char[(i2 - i)];
        for (int i4 = 0; i4 < i2 - i; i4++) {
            cArr[i4] = (char) (ENCODED[i + i4] ^ i3);
        }
        return new String(cArr);
    }

    static {
        Pair4[] pair4Arr = new Pair4[2];
        // Pair4.fill writes each entry into the given array slot. The array has length 2, so slots
        // 0 and 1 are the whole contents passed to ofEntries.
        Pair4.fill(AssetSource.LEGACY, decode(320, 384, 7592), pair4Arr, 0);
        Pair4.fill(AssetSource.SECONDARY, decode(384, 448, 35), pair4Arr, 1);
        secondaryModelMap = MapBuilders.ofEntries(pair4Arr);
        fallbackModelMap = CamelCaseHelper.singletonMap(AssetSource.FALLBACK, decode(448, 512, 12055));
        ImmutableList of = ImmutableList.of(VersionedCapability.FaceExpressionFitting);
        SharedChecks.checkNotNull(of);
        faceExpressionCapabilities = of;
        // Only slots 0 and 1 are written, and the 2 passed to setOf matches that count.
        // Segmentation is passed separately as the first element.
        VersionedCapability[] capabilities = new VersionedCapability[3];
        capabilities[0] = VersionedCapability.Facetracker;
        capabilities[1] = VersionedCapability.FaceExpressionFitting;
        supportedCapabilities = JsonFactory.setOf(VersionedCapability.Segmentation, capabilities, 2);
    }

    public CapabilityModelRegistry() {
    }

    public CapabilityModelRegistry(int i) {
    }

    /**
     * Branches on ordinal() rather than on the constant itself, so reordering VersionedCapability
     * changes which numbers come back. Ordinal 0 gives 14021 and ordinal 6 gives 126020. Ordinal 2
     * gives one of two numbers depending on a config flag. Every other ordinal returns null, so
     * callers must handle a null Integer. accountState is checked before anything else.
     */
    public final Integer getCapabilityVersion(VersionedCapability versionedCapability, AccountState accountState) {
        SharedChecks.checkElement(accountState, 1);
        int ordinal = versionedCapability.ordinal();
        if (ordinal == 0) {
            return 14021;
        }
        if (ordinal == 6) {
            return 126020;
        }
        if (ordinal != 2) {
            return null;
        }
        // The account-scoped flag chooses the number: 1019003 when it is enabled, otherwise
        // 1014000.
        if (ConfigReader.isEnabled(ConfigScope.DEFAULT, accountState, 11940)) {
            return 1019003;
        }
        return 1014000;
    }
}
