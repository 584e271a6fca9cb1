/*
 * Maps a throwable to an ErrorInfo that pairs a fixed description with the throwable's own
 * message. describe tests the throwable against a chain of types in order, and each type selects
 * its own slice and key of the encoded table. Two of the types also append the detail carried by
 * their domError. Anything unmatched gets a generic text followed by its class name, and a null
 * throwable is allowed and takes that fallback with a null message.
 */
package app.media;

public abstract class ExceptionDescriber {
    /**
     * Every description is sliced from this one table; the ranges used by describe are contiguous,
     * each starting where the previous one ends, and each has its own key.
     */
    private static short[] encoded = {-6622, -6637, -6652, -6656, -6635, -6652, -6622, -6637, -6652, -6651, -6652, -6641,
            -6635, -6648, -6656, -6643, -6622, -6656, -6641, -6654, -6652, -6643, -6643, -6656, -6635, -6648, -6642,
            -6641, -6620, -6631, -6654, -6652, -6639, -6635, -6648, -6642, -6641, -2089, -2074, -2063, -2059, -2080,
            -2063, -2089, -2074, -2063, -2064, -2063, -2054, -2080, -2051, -2059, -2056, -2089, -2079, -2073, -2080,
            -2053, -2055, -2095, -2068, -2057, -2063, -2076, -2080, -2051, -2053, -2054, -7709, -7726, -7739, -7743,
            -7724, -7739, -7709, -7726, -7739, -7740, -7739, -7730, -7724, -7735, -7743, -7732, -7703, -7730, -7724,
            -7739, -7726, -7726, -7723, -7728, -7724, -7739, -7740, -7707, -7720, -7741, -7739, -7728, -7724, -7735,
            -7729, -7730, -749, -734, -715, -719, -732, -715, -749, -734, -715, -716, -715, -706, -732, -711, -719,
            -708, -738, -705, -749, -734, -715, -719, -732, -715, -737, -736, -732, -711, -705, -706, -747, -728, -717,
            -715, -736, -732, -711, -705, -706, -5093, -5078, -5059, -5063, -5076, -5059, -5093, -5078, -5059, -5060,
            -5059, -5066, -5076, -5071, -5063, -5068, -5112, -5078, -5065, -5074, -5071, -5060, -5059, -5078, -5093,
            -5065, -5066, -5058, -5071, -5057, -5075, -5078, -5063, -5076, -5071, -5065, -5066, -5091, -5088, -5061,
            -5059, -5080, -5076, -5071, -5065, -5066, -377, -330, -351, -347, -336, -351, -377, -330, -351, -352, -351,
            -342, -336, -339, -347, -344, -367, -342, -337, -342, -341, -333, -342, -383, -324, -345, -351, -332, -336,
            -339, -341, -342, -8101, -8086, -8067, -8071, -8084, -8067, -8101, -8086, -8067, -8068, -8067, -8074, -8084,
            -8079, -8071, -8076, -8115, -8074, -8085, -8083, -8088, -8088, -8073, -8086, -8084, -8067, -8068, -8099,
            -8096, -8069, -8067, -8088, -8084, -8079, -8073, -8074, -9577, -9562, -9551, -9547, -9568, -9551, -9596,
            -9567, -9546, -9544, -9539, -9545, -9569, -9551, -9555, -9577, -9562, -9551, -9552, -9551, -9542, -9568,
            -9539, -9547, -9544, -9584, -9541, -9543, -9583, -9556, -9545, -9551, -9564, -9568, -9539, -9541, -9542,
            -9484, -9476, -1058, -1041, -1032, -1028, -1047, -1032, -1075, -1048, -1025, -1039, -1036, -1026, -1066,
            -1032, -1052, -1058, -1041, -1032, -1031, -1032, -1037, -1047, -1036, -1028, -1039, -1064, -1051, -1026,
            -1032, -1043, -1047, -1036, -1038, -1037, -5472, -5487, -5498, -5502, -5481, -5498, -5472, -5487, -5498,
            -5497, -5498, -5491, -5481, -5494, -5502, -5489, -5466, -5477, -5504, -5498, -5485, -5481, -5494, -5492,
            -5491, -2395, -2425, -2410, -2399, -2416, -2425, -2426, -2425, -2420, -2410, -2421, -2429, -2418, -2399,
            -2429, -2420, -2431, -2425, -2418, -2418, -2429, -2410, -2421, -2419, -2420, -2393, -2406, -2431, -2425,
            -2414, -2410, -2421, -2419, -2420, -2972, -3002, -2985, -2976, -2991, -3002, -3001, -3002, -2995, -2985,
            -2998, -3006, -2993, -2976, -2986, -2992, -2985, -2996, -2994, -2970, -2981, -3008, -3002, -2989, -2985,
            -2998, -2996, -2995, -7545, -7515, -7500, -7549, -7502, -7515, -7516, -7515, -7506, -7500, -7511, -7519,
            -7508, -7543, -7506, -7500, -7515, -7502, -7502, -7499, -7504, -7500, -7515, -7516, -7547, -7496, -7517,
            -7515, -7504, -7500, -7511, -7505, -7506, -942, -912, -927, -938, -921, -912, -911, -912, -901, -927, -900,
            -908, -903, -955, -921, -902, -925, -900, -911, -912, -921, -938, -902, -901, -909, -900, -910, -928, -921,
            -908, -927, -900, -902, -901, -944, -915, -906, -912, -923, -927, -900, -902, -901, -2264, -2294, -2277,
            -2260, -2275, -2294, -2293, -2294, -2303, -2277, -2298, -2290, -2301, -2246, -2303, -2300, -2303, -2304,
            -2280, -2303, -2262, -2281, -2292, -2294, -2273, -2277, -2298, -2304, -2303, -4631, -4661, -4646, -4627,
            -4644, -4661, -4662, -4661, -4672, -4646, -4665, -4657, -4670, -4613, -4672, -4643, -4645, -4642, -4642,
            -4671, -4644, -4646, -4661, -4662, -4629, -4650, -4659, -4661, -4642, -4646, -4665, -4671, -4672, -7907,
            -7876, -7920, -7903, -7882, -7881, -7882, -7875, -7897, -7878, -7886, -7873, -7914, -7893, -7888, -7882,
            -7901, -7897, -7878, -7876, -7875, -5261, -5295, -5312, -5276, -5311, -5290, -5288, -5283, -5289, -5249,
            -5295, -5299, -5257, -5306, -5295, -5296, -5295, -5286, -5312, -5283, -5291, -5288, -5264, -5285, -5287,
            -5263, -5300, -5289, -5295, -5308, -5312, -5283, -5285, -5286, -5356, -5348, -5516, -5546, -5561, -5533,
            -5562, -5551, -5537, -5542, -5552, -5512, -5546, -5558, -5520, -5567, -5546, -5545, -5546, -5539, -5561,
            -5542, -5550, -5537, -5514, -5557, -5552, -5546, -5565, -5561, -5542, -5540, -5539, -1332, -1298, -1281,
            -1336, -1287, -1298, -1297, -1298, -1307, -1281, -1310, -1302, -1305, -1330, -1293, -1304, -1298, -1285,
            -1281, -1310, -1308, -1307, -260, -281, -276, -271, -263, -276, -278, -259, -276, -275, -343, -276, -271,
            -278, -276, -263, -259, -288, -282, -281, -343, -351};

    // XOR-decodes encoded[start, end) with the given key.
    private static String decode(int start, int end, int key) {
        // end equal to start gives an empty string; end below start makes the array size negative
        // and throws NegativeArraySizeException.
        char[] chars = new char[end - start];
        for (int index = 0; index < end - start; index++) {
            chars[index] = (char) (encoded[start + index] ^ key);
        }
        return new String(chars);
    }

    public static final ErrorInfo describe(Throwable th) {
        String description;
        // message stays null for a null throwable, and getMessage can itself return null, so
        // ErrorInfo may receive a null message either way.
        String message = null;
        if (th != null) {
            message = th.getMessage();
        }
        // The checks run top to bottom and the first matching type wins, so if one listed type
        // extended another, the earlier check would hide the later one. instanceof is false for
        // null, so a null throwable skips every branch.
        if (th instanceof Dvm) {
            description = decode(0, 37, -6559);
        } else if (th instanceof Dvk) {
            description = decode(37, 68, -2156);
        } else if (th instanceof Dvn) {
            description = decode(68, 104, -7776);
        } else if (th instanceof Dvo) {
            description = decode(104, 143, -688);
        } else if (th instanceof Dvp) {
            // Each plain branch differs only in the range and key passed to decode; the decoded
            // text is the whole description.
            description = decode(143, 189, -5032);
        } else if (th instanceof Dvq) {
            description = decode(189, 221, -316);
        } else if (th instanceof Dvr) {
            description = decode(221, 257, -8168);
        } else if (th instanceof DwT) {
            // For DwT the description is built in a fresh builder: the decoded prefix, then the
            // domError detail handed to ExceptionFactory.finishDescription with ')' as the closing
            // char.
            StringBuilder sb = SharedHelpers.newBuilder();
            sb.append(decode(257, 296, -9516));
            description = ExceptionFactory.finishDescription(((DwT) th).domError.detail, sb, ')');
        } else if (th instanceof Dvl) {
            description = decode(296, 330, -1123);
        } else if (th instanceof Eho) {
            description = decode(330, 355, -5405);
        } else if (th instanceof Dvu) {
            description = decode(355, 389, -2334);
        } else if (th instanceof Dvs) {
            description = decode(389, 417, -3037);
        } else if (th instanceof Dvv) {
            description = decode(417, 450, -7488);
        } else if (th instanceof Dvw) {
            description = decode(450, 493, -1003);
        } else if (th instanceof Dvx) {
            description = decode(493, 522, -2193);
        } else if (th instanceof Dvy) {
            description = decode(522, 555, -4690);
        } else if (th instanceof Dvz) {
            description = decode(555, 576, -7853);
        } else if (th instanceof DwU) {
            StringBuilder sb2 = SharedHelpers.newBuilder();
            sb2.append(decode(576, 612, -5324));
            // DwU follows the same prefix, detail and ')' pattern as DwT, with its own slice of
            // the table.
            description = ExceptionFactory.finishDescription(((DwU) th).domError.detail, sb2, ')');
        } else if (th instanceof Dvt) {
            description = decode(612, 643, -5581);
        } else if (th instanceof Ehp) {
            description = decode(643, 665, -1397);
        } else {
            // Fallback for unlisted types and for null: a generic prefix followed by the canonical
            // class name.
            StringBuilder sb3 = SharedHelpers.newBuilder();
            sb3.append(decode(665, 687, -375));
            // getCanonicalName can return null, for example for anonymous or local classes, so
            // finishDescription may get a null name from a non-null throwable as well as from a
            // null one.
            description = ExceptionFactory.finishDescription(th != null ? th.getClass().getCanonicalName() : null, sb3, ')');
        }
        // The type picks the description while the message comes from the throwable, so two
        // throwables of one type share a description but can differ in message.
        return new ErrorInfo(description, message);
    }
}
