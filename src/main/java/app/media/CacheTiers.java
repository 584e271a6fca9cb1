/*
 * Maps each integer cache level to three attributes, each chosen by its own switch: a CacheConfig
 * size setup, a TimedFlag expiry in seconds, and a name decoded from the ENCODED table.
 * getCacheLevels lists levels 100 through 116, and any other value makes all three lookups return
 * null. The methods keep no state between calls, so they can be called in any order. The switches
 * do not cover the same set: level 111 has an expiry and a name, but getCacheConfig has no case
 * for it and returns null.
 */
package app.media;

public abstract class CacheTiers {
    /**
     * Every level's name is stored here, and getCacheName reads adjacent slices, each starting
     * where the previous one ends (0–32, 32–65, … 458–497). Each slice has its own key, so
     * lengthening, shortening or reordering one entry shifts every later slice, and the bounds and
     * keys must change together.
     */
    private static short[] ENCODED = {-9269, -9271, -9253, -9277, -9225, -9252, -9267, -9253, -9252, -9279, -9274, -9265, -9225, -9225, -9269, -9273, -9274, -9266, -9279, -9265, -9225, -9270, -9271, -9253, -9279, -9269, -9225, -9266, -9279, -9276, -9267, -9253, -6774, -6776, -6758, -6782, -6730, -6755, -6772, -6758, -6755, -6784, -6777, -6770, -6730, -6730, -6774, -6778, -6777, -6769, -6784, -6770, -6730, -6773, -6776, -6758, -6784, -6774, -6730, -6774, -6776, -6774, -6783, -6772, -6758, -4531, -4529, -4515, -4539, -4495, -4518, -4533, -4515, -4518, -4537, -4544, -4535, -4495, -4495, -4531, -4543, -4544, -4536, -4537, -4535, -4495, -4532, -4529, -4515, -4537, -4531, -4495, -4516, -4543, -4543, -4518, -4294, -4296, -4310, -4302, -4346, -4307, -4292, -4310, -4307, -4304, -4297, -4290, -4346, -4346, -4294, -4298, -4297, -4289, -4304, -4290, -4346, -4305, -4292, -4309, -4310, -4304, -4298, -4297, -4346, -4294, -4296, -4294, -4303, -4292, -5624, -5622, -5608, -5632, -5580, -5601, -5618, -5608, -5601, -5630, -5627, -5620, -5580, -5580, -5624, -5628, -5627, -5619, -5630, -5620, -5580, -5603, -5618, -5607, -5608, -5630, -5628, -5627, -5580, -5619, -5630, -5625, -5618, -5608, -5580, -5604, -5630, -5601, -5629, -5580, -5617, -5618, -5619, -5622, -5602, -5625, -5601, -9947, -9950, -9929, -9947, -9922, -9975, -9975, -9931, -9927, -9928, -9936, -9921, -9935, -9975, -9950, -9933, -9947, -9950, -2652, -2638, -2676, -2634, -2635, -2635, -2634, -2640, -2649, -2676, -2638, -2656, -2656, -2634, -2649, -2676, -2633, -2630, -2656, -2632, -2676, -2640, -2638, -2640, -2629, -2634, -7619, -7637, -7659, -7636, -7637, -7639, -7633, -7659, -7618, -7624, -7637, -7639, -7647, -7645, -7644, -7635, -7659, -7637, -7623, -7623, -7633, -7618, -7659, -7634, -7645, -7623, -7647, -7659, -7639, -7637, -7639, -7646, -7633, -987, -973, -1011, -991, -969, -971, -961, -969, -964, -986, -973, -986, -965, -963, -964, -1011, -973, -991, -991, -969, -986, -1011, -970, -965, -991, -967, -1011, -975, -973, -975, -966, -969, -2115, -2133, -2155, -2137, -2113, -2138, -2114, -2141, -2155, -2137, -2139, -2130, -2129, -2138, -2155, -2133, -2119, -2119, -2129, -2114, -2155, -2130, -2141, -2119, -2143, -2155, -2135, -2133, -2135, -2142, -2129, -7103, -7081, -7063, -7099, -7083, -7100, -7073, -7098, -7102, -7073, -7080, -7087, -7063, -7081, -7099, -7099, -7085, -7102, -7063, -7086, -7073, -7099, -7075, -7063, -7083, -7081, -7083, -7074, -7085, -9327, -9337, -9287, -9339, -9337, -9323, -9331, -9287, -9337, -9324, -9342, -9287, -9326, -9341, -9333, -9322, -9287, -9323, -9326, -9335, -9324, -9341, -8608, -8586, -8632, -8604, -8605, -8586, -8604, -8577, -8632, -8632, -8592, -8578, -8591, -8632, -8601, -8603, -8590, -8607, -8578, -8590, -8608, -8632, -8588, -8586, -8588, -8577, -8590, -9793, -9815, -9833, -9797, -9796, -9815, -9797, -9824, -9833, -9833, -9815, -9798, -9833, -9811, -9810, -9810, -9811, -9813, -9796, -9797, -9833, -9813, -9815, -9813, -9824, -9811, -10119, -10129, -10159, -10129, -10144, -10134, -10116, -10143, -10137, -10134, -10159, -10131, -10134, -10142, -1560, -1538, -1600, -1553, -1556, -1546, -1600, -1557, -1555, -1600, -1555, -1542, -1553, -1552, -1555, -1557, -1556, -1600, -1556, -1557, -1552, -1555, -1542, -3863, -3841, -3903, -3848, -3855, -3841, -3903, -3856, -3841, -3862, -3849, -3864, -3845, -3903, -3861, -3858, -3854, -3855, -3841, -3846, -3903, -3859, -3845, -3860, -3864, -3849, -3843, -3845, -3903, -3843, -3841, -3843, -3850, -3845, -3903, -3843, -3841, -3859, -3851};

    // XOR-decodes the slice [start, end) of ENCODED with the given key.
    private static String decode(int start, int end, int key) {
        // Each short is widened to int before the XOR, and the cast back to char keeps only the
        // low 16 bits, so sign extension of the short and the key never reaches the result. If end
        // is below start, the array size is negative and allocation throws.
        char[] chars = new char[end - start];
        for (int index = 0; index < end - start; index++) {
            chars[index] = (char) (ENCODED[start + index] ^ key);
        }
        return new String(chars);
    }

    /**
     * Builds the size setup in one of two ways. Levels 100–105 call the five-argument CacheConfig
     * constructor directly, with one byte value in all three size slots. The other handled levels
     * fill a CacheConfigBuilder and call build, and fields they do not assign keep the builder's
     * starting values. Unknown levels, including 111, return null.
     */
    public static CacheConfig getCacheConfig(int level) {
        CacheConfigBuilder cacheConfigBuilder;
        long bytes;
        switch (level) {
            case 100:
            case 101:
            case 102:
            case 103:
            case 104:
                // Levels 100–104 share 1024 (1 KiB) in each of the three size slots.
                bytes = 1024;
                return new CacheConfig(bytes, bytes, bytes, false, false);
            case 105:
                // Level 105 differs from levels 100–104 only in using 8 for all three slots.
                bytes = 8;
                return new CacheConfig(bytes, bytes, bytes, false, false);
            case 106:
                // Levels 106–110 set only enabled and maxBytes, then break to the shared build at
                // the end; the other builder levels return from inside their own case.
                cacheConfigBuilder = new CacheConfigBuilder();
                cacheConfigBuilder.enabled = true;
                // 104857600 is 100 × 1048576, so 100 MiB.
                bytes = 104857600;
                cacheConfigBuilder.maxBytes = bytes;
                break;
            case 107:
            case 108:
            case 109:
                cacheConfigBuilder = new CacheConfigBuilder();
                cacheConfigBuilder.enabled = true;
                // 52428800 is 50 MiB and is shared by levels 107, 108 and 109.
                bytes = 52428800;
                cacheConfigBuilder.maxBytes = bytes;
                break;
            case 110:
                cacheConfigBuilder = new CacheConfigBuilder();
                cacheConfigBuilder.enabled = true;
                // 10485760 is 10 MiB.
                bytes = 10485760;
                cacheConfigBuilder.maxBytes = bytes;
                break;
            case 112:
                CacheConfigBuilder cacheConfigBuilder2 = new CacheConfigBuilder();
                // 12582912 is 12 MiB, and no trim values are set for this level.
                cacheConfigBuilder2.maxBytes = 12582912;
                cacheConfigBuilder2.enabled = true;
                return cacheConfigBuilder2.build();
            case 113:
                CacheConfigBuilder cacheConfigBuilder3 = new CacheConfigBuilder();
                cacheConfigBuilder3.maxBytes = 1048576;
                // trimBytes is half of maxBytes (524288 of 1048576), and trimThresholdBytes is
                // 1048576 / 5 rounded down.
                cacheConfigBuilder3.trimBytes = 524288;
                cacheConfigBuilder3.trimThresholdBytes = 209715;
                cacheConfigBuilder3.enabled = true;
                return cacheConfigBuilder3.build();
            case 114:
                CacheConfigBuilder cacheConfigBuilder4 = new CacheConfigBuilder();
                // The maximum is 200 MiB, with trimBytes at half of it (100 MiB) and
                // trimThresholdBytes at a tenth of it (20 MiB).
                cacheConfigBuilder4.maxBytes = 209715200;
                cacheConfigBuilder4.trimBytes = 104857600;
                cacheConfigBuilder4.trimThresholdBytes = 20971520;
                cacheConfigBuilder4.enabled = true;
                return cacheConfigBuilder4.build();
            case 115:
                CacheConfigBuilder cacheConfigBuilder5 = new CacheConfigBuilder();
                cacheConfigBuilder5.maxBytes = 1048576;
                cacheConfigBuilder5.trimBytes = 524288;
                cacheConfigBuilder5.trimThresholdBytes = 209715;
                cacheConfigBuilder5.enabled = true;
                // Same sizes as level 113; the only difference is the cap of 10 entries.
                cacheConfigBuilder5.maxEntries = 10;
                return cacheConfigBuilder5.build();
            case 116:
                CacheConfigBuilder cacheConfigBuilder6 = new CacheConfigBuilder();
                cacheConfigBuilder6.maxBytes = 1048576;
                cacheConfigBuilder6.trimBytes = 524288;
                // Same maxBytes and trimBytes as level 113, but trimThresholdBytes and maxEntries
                // stay at the builder's starting values.
                cacheConfigBuilder6.enabled = true;
                return cacheConfigBuilder6.build();
            default:
                return null;
        }
        // Only levels 106–110 reach this line, because every other case returns earlier, so
        // cacheConfigBuilder is always assigned here.
        return cacheConfigBuilder.build();
    }

    /**
     * The day count starts at 3 and a case overrides it where it differs. Levels 112, 113 and 115
     * have an empty case, so they keep 3 days. Unknown levels return null.
     */
    public static TimedFlag getCacheExpiry(int level) {
        int days = 3;
        switch (level) {
            case 100:
            case 101:
            case 102:
            case 103:
            case 104:
            case 105:
                // Levels 100–105 get 0 days, which is a lifetime of 0 seconds.
                days = 0;
                break;
            case 106:
                days = 90;
                break;
            case 107:
            case 108:
            case 109:
            case 110:
                days = 28;
                break;
            case 111:
            case 116:
                days = 1;
                break;
            case 112:
            case 113:
            case 115:
                break;
            case 114:
                days = 7;
                break;
            default:
                return null;
        }
        // The long cast makes the multiplication run in long arithmetic. For example, 28 days
        // gives 28 × 24 × 3600 = 2419200 seconds, and 90 days gives 7776000.
        return new TimedFlag(((long) days) * 24 * 3600, false);
    }

    /**
     * Each handled level decodes its own slice with its own key. The name is decoded again on
     * every call.
     */
    public static String getCacheName(int level) {
        switch (level) {
            case 100:
                return decode(0, 32, -9304);
            case 101:
                return decode(32, 65, -6679);
            case 102:
                return decode(65, 96, -4562);
            case 103:
                return decode(96, 130, -4263);
            case 104:
                return decode(130, 177, -5525);
            case 105:
                return decode(177, 195, -9898);
            case 106:
                return decode(195, 221, -2605);
            case 107:
                return decode(221, 254, -7606);
            case 108:
                return decode(254, 286, -942);
            case 109:
                return decode(286, 317, -2102);
            case 110:
                return decode(317, 346, -7114);
            case 111:
                return decode(346, 368, -9242);
            case 112:
                return decode(368, 395, -8681);
            case 113:
                return decode(395, 421, -9784);
            case 114:
                return decode(421, 435, -10226);
            case 115:
                return decode(435, 458, -1633);
            case 116:
                return decode(458, 497, -3938);
            default:
                return null;
        }
    }

    public static int[] getCacheLevels() {
        // A new array is built on each call, so a caller can change it freely. Its values match
        // exactly the cases of getCacheName and getCacheExpiry.
        return new int[]{100, 101, 102, 103, 104, 105, 106, 107, 108, 109, 110, 111, 112, 113, 114, 115, 116};
    }
}
