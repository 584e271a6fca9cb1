/*
 * Fills a static ArrayMap once, at class load, mapping string keys to lists of strings. Every key
 * and value is XOR-decoded from a slice of shortData, with its own key per call. Each entry is
 * either a one-element list or a list built by ArrayFactory2.newList from a first string, a
 * null-terminated array of further strings and a count. In every literal array the count equals
 * the number of non-null strings. putSingleton takes its arguments in reversed order: the second
 * becomes the key and the first the only value. Many slice-and-key pairs are decoded more than
 * once, so the same text appears in several entries.
 */
package app.media;

import androidx.collection.ArrayMap;
import androidx.collection.SimpleArrayMap;

import java.util.Collections;

public abstract class NameTables {
    /**
     * Entries are read only through decodeString as half-open slices. Most slices are two entries
     * long. A few are longer: 56-63 and 67-74 are seven, 211-216 and 222-227 are five, and 110-113
     * is three.
     */
    private static final short[] shortData = {
            11922, 11913, 7338, 7333, 5436, 5435, 1478, 1476, 6884, 6902, 617, 611, 2648, 2624,
            6421, 6406, 4316, 4305, 5309, 5294, 7030, 7011, 3212, 3210, 7930, 7911, 4727, 4725,
            888, 867, 2957, 2966, 4274, 4277, 6086, 6080, 481, 493, 5340, 5337, 11510, 11507, 3966,
            3944, 7774, 7771, 649, 651, 1453, 1465, 2531, 2551, 2078, 2067, 4935, 4932, 3487, 3469,
            3528, 3501, 3460, 3467, 3478, 3612, 3615, 3625, 3627, 2666, 2680, 2621, 2648, 2673,
            2686, 2660, 8180, 8174, 4696, 4699, 4091, 4065, 6966, 6959, 11044, 11060, 4952, 4951,
            8176, 8181, 6874, 6872, 2109, 2106, 7180, 7181, 6604, 6606, 7374, 7381, 3741, 3736,
            11668, 11666, 1418, 1409, 7030, 7030, 11267, 11282, 126, 102, 7712, 7727, 7722, 2415,
            2400, 8050, 8061, 717, 729, 7216, 7204, 11969, 11968, 12125, 12104, 5017, 5010, 7501,
            7500, 1766, 1788, 1791, 1782, 1765, 1783, 737, 740, 4147, 4158, 2683, 2682, 3919, 3922,
            5856, 5885, 5105, 5100, 2414, 2403, 985, 980, 11368, 11364, 4861, 4859, 500, 489, 8152,
            8130, 2849, 2858, 5979, 5982, 2719, 2702, 10994, 11005, 5301, 5302, 2063, 2063, 7784,
            7793, 2449, 2453, 4843, 4838, 2248, 2251, 4970, 4976, 3609, 3587, 7664, 7656, 630, 622,
            10839, 10833, 5735, 5753, 5792, 5793, 6609, 6606, 7779, 7778, 6874, 6870, 5434, 5409,
            4773, 4770, 12141, 12138, 3303, 3323, 4380, 4352, 3318, 3302, 12033, 12037, 12124,
            12083, 12067, 521, 525, 7399, 7401, 1353, 1374, 3730, 3734, 3791, 3762, 3766, 2819,
            2834, 6371, 6378, 6929, 6924, 355, 356, 11294, 11282, 1603, 1623, 2669, 2666, 1270,
            1271, 2901, 2909, 7112, 7113, 2089, 2097, 5383, 5407, 383, 357, 6899, 6892, 7102, 7083,
            4709, 4726, 11661, 11650, 4538, 4534, 2540, 2553, 7813, 7827, 5332, 5338, 1130, 1124,
            8051, 8054, 3775, 3764, 10244, 10240, 6719, 6697, 11157, 11152, 815, 808, 7607, 7586,
            4575, 4558, 858, 838, 11284, 11272, 4713, 4719, 4050, 4052, 6253, 6259, 1484, 1483,
            1793, 1806, 7286, 7278, 3723, 3732
    };
    /**
     * Written only by the static block below. ArrayMap keeps one value per key, so a later put
     * with an equal key replaces the earlier list.
     */
    public static final ArrayMap lookup;

    static {
        final Boolean z = BoolHolder.value;
        // Initial capacity 59. The block below makes 60 insertions through put and putSingleton
        // together.
        lookup = new ArrayMap(59);

        // For newList entries the arguments are a first string, a null-terminated array and a
        // count. Here the array holds one string before the null, and the count is 1.
        lookup.put(decodeString(4, 6, 5469), ArrayFactory2.newList(
                decodeString(2, 4, 7396),
                new String[]{decodeString(0, 2, 11976), null},
                1
        ));

        // Three strings precede the null terminator, matching the count of 3. The decoded slices
        // 6-8, 8-10 and 10-12 are not reused by any later entry.
        lookup.put(decodeString(14, 16, 6516), ArrayFactory2.newList(
                decodeString(12, 14, 2577),
                new String[]{
                        decodeString(6, 8, 1411),
                        decodeString(8, 10, 6839),
                        decodeString(10, 12, 570),
                        null
                },
                3
        ));

        lookup.put(decodeString(26, 28, 4612), ArrayFactory2.newList(
                decodeString(24, 26, 7859),
                new String[]{
                        decodeString(16, 18, 4253),
                        decodeString(18, 20, 5349),
                        decodeString(20, 22, 6961),
                        decodeString(22, 24, 3265),
                        null
                },
                4
        ));

        // One-value entries use Collections.singletonList, which gives an immutable list of
        // exactly one element.
        lookup.put(decodeString(30, 32, 3052), Collections.singletonList(
                decodeString(28, 30, 825)
        ));

        // The value slice 32-34 with key 4347 is the most reused pair in this table. It appears
        // here, in later arrays, and as the value of seven putSingleton calls.
        lookup.put(decodeString(36, 38, 387), ArrayFactory2.newList(
                decodeString(34, 36, 6020),
                new String[]{decodeString(32, 34, 4347), null},
                1
        ));

        lookup.put(decodeString(40, 42, 11412), Collections.singletonList(
                decodeString(38, 40, 5278)
        ));

        lookup.put(decodeString(46, 48, 746), ArrayFactory2.newList(
                decodeString(44, 46, 7711),
                new String[]{decodeString(42, 44, 3899), null},
                1
        ));

        // The key comes from a seven-entry slice, so it is seven characters long. Slices 48-50 and
        // 54-56, decoded with the same keys, also appear in the next entry.
        lookup.put(decodeString(56, 63, 3557), ArrayFactory2.newList(
                decodeString(54, 56, 4879),
                new String[]{
                        decodeString(48, 50, 1504),
                        decodeString(50, 52, 2480),
                        decodeString(52, 54, 2141),
                        null
                },
                3
        ));

        // Another seven-character key. Its array repeats two strings from the entry above, in a
        // different order, plus slice 63-65.
        lookup.put(decodeString(67, 74, 2576), ArrayFactory2.newList(
                decodeString(65, 67, 3684),
                new String[]{
                        decodeString(54, 56, 4879),
                        decodeString(63, 65, 3656),
                        decodeString(48, 50, 1504),
                        null
                },
                3
        ));

        lookup.put(decodeString(78, 80, 3987), ArrayFactory2.newList(
                decodeString(76, 78, 4634),
                new String[]{decodeString(74, 76, 8124), null},
                1
        ));

        lookup.put(decodeString(82, 84, 11079), Collections.singletonList(
                decodeString(80, 82, 7029)
        ));

        lookup.put(decodeString(86, 88, 8084), Collections.singletonList(
                decodeString(84, 86, 4892)
        ));

        // Two strings before the null, count 2.
        lookup.put(decodeString(94, 96, 6562), ArrayFactory2.newList(
                decodeString(92, 94, 7263),
                new String[]{
                        decodeString(88, 90, 6804),
                        decodeString(90, 92, 2175),
                        null
                },
                2
        ));

        lookup.put(decodeString(102, 104, 1519), ArrayFactory2.newList(
                decodeString(100, 102, 11713),
                new String[]{
                        decodeString(32, 34, 4347),
                        decodeString(96, 98, 7326),
                        decodeString(0, 2, 11976),
                        decodeString(98, 100, 3802),
                        null
                },
                4
        ));

        lookup.put(decodeString(106, 108, 11366), Collections.singletonList(
                decodeString(104, 106, 6963)
        ));

        // The key slice 110-113 is three entries long, the only three-character key here.
        lookup.put(decodeString(110, 113, 7750), Collections.singletonList(
                decodeString(108, 110, 46)
        ));

        lookup.put(decodeString(115, 117, 7956), Collections.singletonList(
                decodeString(113, 115, 2345)
        ));

        lookup.put(decodeString(119, 121, 7254), Collections.singletonList(
                decodeString(117, 119, 651)
        ));

        lookup.put(decodeString(127, 129, 7465), ArrayFactory2.newList(
                decodeString(125, 127, 5082),
                new String[]{
                        decodeString(121, 123, 11909),
                        decodeString(123, 125, 12060),
                        null
                },
                2
        ));

        lookup.put(decodeString(131, 133, 1690), ArrayFactory2.newList(
                decodeString(129, 131, 1701),
                new String[]{decodeString(20, 22, 6961), null},
                1
        ));

        putSingleton(lookup, decodeString(32, 34, 4347), decodeString(133, 135, 1666));

        lookup.put(decodeString(137, 139, 4187), Collections.singletonList(
                decodeString(135, 137, 680)
        ));

        putSingleton(lookup, decodeString(32, 34, 4347), decodeString(139, 141, 2579));

        lookup.put(decodeString(145, 147, 5017), ArrayFactory2.newList(
                decodeString(143, 145, 5810),
                new String[]{decodeString(141, 143, 3847), null},
                1
        ));

        lookup.put(decodeString(149, 151, 944), Collections.singletonList(
                decodeString(147, 149, 2343)
        ));

        lookup.put(decodeString(153, 155, 4762), ArrayFactory2.newList(
                decodeString(98, 100, 3802),
                new String[]{decodeString(151, 153, 11297), null},
                1
        ));

        lookup.put(decodeString(155, 157, 413), ArrayFactory2.newList(
                decodeString(125, 127, 5082),
                new String[]{decodeString(24, 26, 7859), null},
                1
        ));

        lookup.put(decodeString(159, 161, 2891), Collections.singletonList(
                decodeString(157, 159, 8082)
        ));

        putSingleton(lookup, decodeString(32, 34, 4347), decodeString(161, 163, 5936));

        lookup.put(decodeString(169, 171, 2148), ArrayFactory2.newList(
                decodeString(167, 169, 5368),
                new String[]{
                        decodeString(163, 165, 2772),
                        decodeString(165, 167, 10919),
                        null
                },
                2
        ));

        lookup.put(decodeString(173, 175, 2554), Collections.singletonList(
                decodeString(171, 173, 7715)
        ));

        lookup.put(decodeString(177, 179, 2212), Collections.singletonList(
                decodeString(175, 177, 4775)
        ));

        lookup.put(decodeString(181, 183, 3701), Collections.singletonList(
                decodeString(179, 181, 4902)
        ));

        lookup.put(decodeString(185, 187, 538), Collections.singletonList(
                decodeString(183, 185, 7612)
        ));

        // Unlike the neighbouring putSingleton calls, the value here is slice 22-24 and, on the
        // next line, slice 48-50.
        putSingleton(lookup, decodeString(22, 24, 3265), decodeString(187, 189, 10810));

        putSingleton(lookup, decodeString(48, 50, 1504), decodeString(189, 191, 5642));

        putSingleton(lookup, decodeString(32, 34, 4347), decodeString(191, 193, 5837));

        putSingleton(lookup, decodeString(32, 34, 4347), decodeString(193, 195, 6588));

        lookup.put(decodeString(197, 199, 6836), Collections.singletonList(
                decodeString(195, 197, 7725)
        ));

        lookup.put(decodeString(203, 205, 12043), ArrayFactory2.newList(
                decodeString(201, 203, 4836),
                new String[]{decodeString(199, 201, 5491), null},
                1
        ));

        lookup.put(decodeString(207, 209, 4460), Collections.singletonList(
                decodeString(205, 207, 3255)
        ));

        // The key is five characters, from slice 211-216. Its value, slice 209-211, is also the
        // third array string of the next entry.
        lookup.put(decodeString(211, 216, 12145), Collections.singletonList(
                decodeString(209, 211, 3252)
        ));

        // The key is another five-entry slice, 222-227. Three strings, count 3.
        lookup.put(decodeString(222, 227, 3810), ArrayFactory2.newList(
                decodeString(220, 222, 1284),
                new String[]{
                        decodeString(216, 218, 601),
                        decodeString(218, 220, 7334),
                        decodeString(209, 211, 3252),
                        null
                },
                3
        ));

        putSingleton(lookup, decodeString(32, 34, 4347), decodeString(227, 229, 2931));

        lookup.put(decodeString(231, 233, 7011), ArrayFactory2.newList(
                decodeString(229, 231, 6318),
                new String[]{decodeString(143, 145, 5810), null},
                1
        ));

        lookup.put(decodeString(239, 241, 2591), ArrayFactory2.newList(
                decodeString(237, 239, 1558),
                new String[]{
                        decodeString(233, 235, 305),
                        decodeString(163, 165, 2772),
                        decodeString(235, 237, 11349),
                        null
                },
                3
        ));

        lookup.put(decodeString(245, 247, 7099), ArrayFactory2.newList(
                decodeString(243, 245, 2840),
                new String[]{
                        decodeString(241, 243, 1188),
                        decodeString(76, 78, 4634),
                        null
                },
                2
        ));

        lookup.put(decodeString(249, 251, 5492), Collections.singletonList(
                decodeString(247, 249, 2170)
        ));

        lookup.put(decodeString(253, 255, 6784), Collections.singletonList(
                decodeString(251, 253, 300)
        ));

        lookup.put(decodeString(265, 267, 7904), ArrayFactory2.newList(
                decodeString(263, 265, 2492),
                new String[]{
                        decodeString(255, 257, 7155),
                        decodeString(257, 259, 4644),
                        decodeString(259, 261, 11726),
                        decodeString(261, 263, 4601),
                        decodeString(42, 44, 3899),
                        null
                },
                5
        ));

        lookup.put(decodeString(275, 277, 10359), ArrayFactory2.newList(
                decodeString(273, 275, 3837),
                new String[]{
                        decodeString(267, 269, 5248),
                        decodeString(269, 271, 1057),
                        decodeString(271, 273, 7969),
                        null
                },
                3
        ));

        lookup.put(decodeString(279, 281, 11238), ArrayFactory2.newList(
                decodeString(113, 115, 2345),
                new String[]{decodeString(277, 279, 6764), null},
                1
        ));

        // Mixes reused pairs (50-52, 32-34, 48-50) with one new slice, 281-283.
        lookup.put(decodeString(283, 285, 7619), ArrayFactory2.newList(
                decodeString(50, 52, 2480),
                new String[]{
                        decodeString(32, 34, 4347),
                        decodeString(281, 283, 867),
                        decodeString(48, 50, 1504),
                        null
                },
                3
        ));

        putSingleton(lookup, decodeString(32, 34, 4347), decodeString(285, 287, 4523));

        lookup.put(decodeString(289, 291, 11360), ArrayFactory2.newList(
                decodeString(175, 177, 4775),
                new String[]{decodeString(287, 289, 782), null},
                1
        ));

        lookup.put(decodeString(293, 295, 4006), Collections.singletonList(
                decodeString(291, 293, 4669)
        ));

        lookup.put(decodeString(295, 297, 6168), Collections.singletonList(
                decodeString(237, 239, 1558)
        ));

        // The first element is the slice 32-34 string shared with the putSingleton values.
        lookup.put(decodeString(297, 299, 1465), ArrayFactory2.newList(
                decodeString(32, 34, 4347),
                new String[]{decodeString(96, 98, 7326), null},
                1
        ));

        String[] lastValues = CollectionFactory.newStringArray(decodeString(165, 167, 10919), decodeString(233, 235, 305), 4, 1);
        lastValues[2] = decodeString(163, 165, 2772);
        lookup.put(decodeString(299, 301, 1908), ArrayFactory2.newList(
                decodeString(235, 237, 11349),
                lastValues,
                3
        ));

        lookup.put(decodeString(303, 305, 3837), Collections.singletonList(
                decodeString(301, 303, 7200)
        ));
    }

    // XOR-decodes the slice [start, end) of shortData with the given key.
    private static final String decodeString(int start, int end, int key) {
        // Each char is the key XORed with one short, cut to 16 bits: key 5 and entry 3 give char
        // 6. If end is before start, the negative array size throws. An end past shortData's
        // length throws an index exception.
        char[] charArray = new char[end - start];
        int i = 0;
        while (i < end - start) {
            charArray[i] = (char) (key ^ NameTables.shortData[start + i]);
            ++i;
        }
        return new String(charArray);
    }

    public static void putSingleton(final SimpleArrayMap keyValueStore, final Object o, final Object o2) {
        // The second argument becomes the key, and the first is wrapped in an immutable
        // one-element list. Any earlier value under that key is replaced. Any SimpleArrayMap is
        // accepted, and ArrayMap is a subclass of it.
        keyValueStore.put(o2, Collections.singletonList(o));
    }
}
