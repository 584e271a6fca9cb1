/*
 * Builds a shared lookup table from string names to Integer values once, when the class is first
 * initialized. Each name is rebuilt at that point by decode from a slice of encodedStrings and a
 * per-entry key, and is stored with its value through put on colorsByName. The static block reads
 * encodedStrings, so that array must be initialized before the block runs, and its position above
 * the block ensures this. After loading, the class holds no other state, and callers reach the
 * table only through the public static field.
 */
package app.media;

import java.util.Map;

/**
 * The class is abstract and has only static members, so no instance is created here. The first
 * access to colorsByName triggers the static block, and that block fills the whole table before
 * the access returns.
 */
public abstract class NamedColors {

   /**
    * The static block reads this array in contiguous slices: each decode call starts where the
    * previous one ended, running from index 0 to 1333. Inserting or removing one element shifts
    * every later slice, so every later start and end argument would have to change with it. Java
    * runs static initializers in textual order, which is why this declaration sits above the
    * static block; moved below it, the first decode call would read a null array.
    */
   private static short[] encodedStrings = {1726, 1715, 1718, 1724, 1722, 1725, 1715, 1706, 1722, 7722, 7717, 7743, 7714, 7738,
           7742, 7726, 7740, 7715, 7714, 7743, 7726, 1196, 1212, 1208, 1196, 7565, 7581, 7577, 7565, 7553, 7565, 7582,
           7557, 7554, 7561, 11935, 11908, 11915, 11916, 11931, 11339, 11340, 11328, 11342, 11340, 3567, 3556, 3582,
           3580, 3576, 3560, 3721, 3719, 3722, 3720, 3712, 5587, 5597, 5584, 5599, 5586, 5593, 5588, 5589, 5584, 5597,
           5596, 5598, 5599, 5589, 2719, 2705, 2696, 2712, 658, 668, 645, 661, 646, 665, 671, 668, 661, 644, 2517,
           2501, 2520, 2496, 2521, 11697, 11686, 11681, 11711, 11690, 11684, 11708, 11708, 11703, 6635, 6633, 6636,
           6637, 6652, 6634, 6628, 6653, 6637, 7075, 7080, 7073, 7090, 7092, 7090, 7077, 7093, 7091, 7077, 6696, 6691,
           6692, 6696, 6692, 6695, 6698, 6719, 6702, 6692, 6696, 6709, 6694, 6699, 2550, 2554, 2535, 2555, 2547, 2553,
           2554, 2530, 2544, 2535, 2551, 2553, 2528, 2544, 10847, 10835, 10830, 10834, 10831, 10837, 10832, 10839,
           5657, 5640, 5651, 5655, 5641, 5653, 5652, 6105, 6083, 6107, 6100, 2018, 2023, 2036, 2029, 2020, 2026, 2035,
           2019, 3760, 3765, 3750, 3775, 3767, 3757, 3765, 3770, 1740, 1737, 1754, 1731, 1743, 1735, 1732, 1740, 1741,
           1734, 1754, 1735, 1740, 6621, 6616, 6603, 6610, 6622, 6603, 6616, 6592, 6053, 6048, 6067, 6058, 6054, 6067,
           6052, 6052, 6063, 3379, 3382, 3365, 3388, 3376, 3365, 3378, 3374, 1526, 1523, 1504, 1529, 1529, 1530, 1523,
           1529, 1531, 3574, 3571, 3552, 3577, 3583, 3571, 3573, 3575, 3580, 3558, 3571, 4074, 4079, 4092, 4069, 4065,
           4066, 4071, 4088, 4075, 4073, 4092, 4075, 4075, 4064, 2190, 2187, 2200, 2177, 2181, 2200, 2187, 2180, 2189,
           2191, 2610, 2615, 2596, 2621, 2617, 2596, 2613, 2622, 2623, 2610, 1297, 1300, 1287, 1310, 1287, 1296, 1297,
           11208, 11213, 11230, 11207, 11231, 11213, 11200, 11201, 11203, 11202, 6437, 6432, 6451, 6442, 6450, 6436,
           6432, 6438, 6451, 6436, 6436, 6447, 5178, 5183, 5164, 5173, 5165, 5170, 5183, 5162, 5179, 5180, 5170, 5163,
           5179, 10991, 10986, 11001, 10976, 11000, 10983, 10986, 11007, 10990, 10988, 11001, 10986, 10994, 4872, 4877,
           4894, 4871, 4895, 4864, 4877, 4888, 4873, 4875, 4894, 4873, 4885, 11536, 11541, 11526, 11551, 11520, 11521,
           11526, 11525, 11521, 11547, 11549, 11527, 11537, 11997, 11992, 11979, 11986, 11983, 11984, 11990, 11989,
           11996, 11981, 1299, 1298, 1298, 1287, 1287, 1310, 1305, 1308, 11174, 11175, 11175, 11186, 11185, 11177,
           11195, 11168, 11182, 11191, 11175, 6227, 6238, 6234, 6224, 6213, 6230, 6222, 7323, 7318, 7314, 7320, 7309,
           7322, 7302, 7556, 7567, 7556, 7559, 7557, 7570, 7554, 7564, 7573, 7557, 5827, 5836, 5847, 5824, 5831, 5847,
           5836, 5830, 5838, 2647, 2653, 2654, 2627, 2640, 2653, 2630, 2649, 2648, 2629, 2644, 2692, 2701, 2704, 2695,
           2705, 2710, 2693, 2704, 2695, 2695, 2700, 2599, 2612, 2594, 2601, 2610, 2600, 2592, 7598, 7592, 7584, 7591,
           7610, 7595, 7590, 7611, 7590, 7453, 7442, 7445, 7433, 7438, 7437, 7442, 7443, 7438, 7455, 2871, 2879, 2876,
           2868, 3009, 3017, 3018, 3010, 3011, 3016, 3028, 3017, 3010, 3724, 3737, 3722, 3730, 11768, 11757, 11770,
           11770, 11761, 2403, 2422, 2401, 2401, 2410, 2429, 2401, 2408, 2408, 2411, 2419, 1805, 1816, 1807, 1811,
           11470, 11465, 11464, 11459, 11487, 11458, 11459, 11473, 5219, 5220, 5247, 5243, 5218, 5221, 5216, 5939,
           5940, 5950, 5939, 5947, 5940, 5928, 5951, 5950, 3995, 3996, 3990, 3995, 3989, 3997, 3697, 3694, 3703, 3690,
           3681, 752, 755, 762, 752, 754, 3570, 3583, 3560, 3579, 3568, 3578, 3579, 3564, 897, 908, 923, 904, 899, 905,
           904, 927, 911, 897, 920, 926, 901, 1460, 1465, 1455, 1462, 1471, 1450, 1469, 1469, 1462, 10846, 10839,
           10847, 10845, 10844, 10833, 10842, 10843, 10836, 10836, 10845, 10844, 621, 616, 614, 617, 629, 611, 621,
           628, 612, 2433, 2436, 2442, 2437, 2457, 2446, 2434, 2463, 2444, 2433, 7071, 7066, 7060, 7067, 7047, 7056,
           7050, 7058, 7069, 11273, 11276, 11266, 11277, 11281, 11266, 11274, 11273, 11265, 11264, 11275, 11287, 11274,
           11265, 11292, 11264, 11273, 11273, 11274, 11282, 10921, 10924, 10914, 10925, 10929, 10914, 10935, 10916,
           10940, 11048, 11053, 11043, 11052, 11056, 11043, 11062, 11041, 11041, 11050, 6767, 6762, 6756, 6763, 6775,
           6756, 6769, 6758, 6778, 4917, 4912, 4926, 4913, 4909, 4905, 4912, 4919, 4914, 197, 192, 206, 193, 221, 218,
           200, 197, 196, 198, 199, 10260, 10257, 10271, 10256, 10252, 10251, 10269, 10265, 10271, 10250, 10269, 10269,
           10262, 5429, 5424, 5438, 5425, 5421, 5418, 5426, 5408, 5435, 5429, 5420, 5436, 11390, 11387, 11381, 11386,
           11366, 11361, 11390, 11379, 11366, 11383, 11381, 11360, 11379, 11371, 3089, 3092, 3098, 3093, 3081, 3086,
           3089, 3100, 3081, 3096, 3098, 3087, 3096, 3076, 1778, 1783, 1785, 1782, 1770, 1773, 1770, 1787, 1787, 1778,
           1788, 1778, 1771, 1787, 6604, 6601, 6599, 6600, 6612, 6617, 6597, 6604, 6604, 6607, 6615, 3444, 3441, 3445,
           3453, 6327, 6322, 6326, 6334, 6332, 6313, 6334, 6334, 6325, 5290, 5295, 5288, 5283, 5288, 322, 334, 328,
           330, 321, 347, 334, 11298, 11310, 11325, 11296, 11296, 11297, 1695, 1687, 1686, 1691, 1671, 1695, 1683,
           1667, 1671, 1683, 1695, 1683, 1664, 1691, 1692, 1687, 1092, 1100, 1101, 1088, 1116, 1092, 1099, 1093, 1116,
           1100, 1997, 1989, 1988, 1993, 2005, 1997, 1999, 2002, 1987, 1992, 1993, 1988, 5346, 5354, 5355, 5350, 5370,
           5346, 5375, 5370, 5373, 5375, 5347, 5354, 2259, 2267, 2266, 2263, 2251, 2259, 2253, 2267, 2271, 2265, 2252,
           2267, 2267, 2256, 921, 913, 912, 925, 897, 921, 903, 920, 917, 896, 913, 918, 920, 897, 913, 5697, 5705,
           5704, 5701, 5721, 5697, 5727, 5724, 5726, 5701, 5698, 5707, 5707, 5726, 5705, 5705, 5698, 1789, 1781, 1780,
           1785, 1765, 1789, 1764, 1765, 1762, 1761, 1765, 1791, 1785, 1763, 1781, 165, 173, 172, 161, 189, 165, 190,
           161, 167, 164, 173, 188, 186, 173, 172, 4806, 4802, 4815, 4805, 4802, 4812, 4803, 4831, 4809, 4807, 4830,
           4814, 308, 304, 311, 301, 314, 299, 316, 312, 308, 5776, 5780, 5774, 5769, 5764, 5775, 5778, 5774, 5784, 67,
           65, 77, 77, 79, 93, 71, 64, 2100, 2107, 2092, 2107, 2096, 2101, 2093, 2098, 2099, 2094, 2111, 2581, 2586,
           2573, 2562, 5575, 5572, 5580, 5572, 5577, 5579, 5581, 6862, 6861, 6856, 6871, 6852, 6060, 6063, 6058, 6069,
           6054, 6055, 6065, 6050, 6049, 11583, 11554, 11569, 11582, 11575, 11573, 11171, 11198, 11181, 11170, 11179,
           11177, 11198, 11177, 11176, 12042, 12055, 12038, 12045, 12044, 12033, 6580, 6565, 6568, 6561, 6563, 6571,
           6568, 6560, 6561, 6570, 6582, 6571, 6560, 11949, 11964, 11953, 11960, 11962, 11951, 11960, 11960, 11955,
           4160, 4177, 4188, 4181, 4164, 4165, 4162, 4161, 4165, 4191, 4185, 4163, 4181, 6677, 6660, 6665, 6656, 6675,
           6668, 6666, 6665, 6656, 6673, 6679, 6656, 6657, 1311, 1294, 1311, 1294, 1302, 1294, 1304, 1287, 1286, 1311,
           6627, 6646, 6642, 6640, 6651, 6627, 6630, 6645, 6645, 7476, 7457, 7478, 7473, 11586, 11611, 11612, 11609,
           1396, 1384, 1393, 1385, 7138, 7165, 7141, 7158, 7159, 7136, 7152, 7166, 7143, 7159, 11591, 11586, 11589,
           11591, 11611, 11602, 8030, 8009, 8014, 8009, 8015, 8015, 8013, 8028, 8025, 8030, 8028, 8000, 8009, 148, 131,
           130, 2058, 2071, 2059, 2049, 2074, 2058, 2071, 2063, 2070, 5692, 5665, 5687, 5679, 5666, 5676, 5666, 5691,
           5675, 290, 304, 309, 309, 317, 308, 307, 291, 318, 294, 319, 1500, 1486, 1475, 1474, 1472, 1473, 11356,
           11342, 11329, 11339, 11350, 11341, 11357, 11328, 11352, 11329, 727, 705, 709, 707, 726, 705, 705, 714,
           11009, 11031, 11027, 11009, 11034, 11031, 11038, 11038, 506, 480, 492, 487, 487, 488, 5830, 5852, 5849,
           5827, 5840, 5831, 6549, 6541, 6559, 6532, 6538, 6547, 6531, 1993, 2006, 2011, 1998, 2015, 2008, 2006, 1999,
           2015, 10341, 10362, 10359, 10338, 10355, 10353, 10340, 10359, 10351, 6929, 6926, 6915, 6934, 6919, 6917,
           6928, 6919, 6939, 11450, 11431, 11430, 11454, 2945, 2946, 2944, 2971, 2972, 2965, 2965, 2944, 2967, 2967,
           2972, 11941, 11938, 11955, 11955, 11962, 11956, 11962, 11939, 11955, 4826, 4815, 4800, 714, 731, 735, 722,
           3519, 3491, 3490, 3512, 3519, 3495, 3502, 10311, 10332, 10334, 10322, 10311, 10332, 7933, 7932, 7931, 7928,
           7932, 7910, 7904, 7930, 7916, 10922, 10933, 10931, 10928, 10937, 10920, 3336, 3351, 3354, 3358, 3339, 11199,
           11168, 11169, 11196, 11181, 5120, 5151, 5150, 5123, 5138, 5124, 5146, 5144, 5148, 5138, 2437, 2457, 2448,
           2448, 2451, 2443, 11353, 11333, 11340, 11340, 11343, 11351, 11335, 11346, 11333, 11333, 11342, 4409, 4415,
           4396, 4387, 4414, 4413, 4396, 4415, 4392, 4387, 4409};

   /**
    * final fixes only the reference, and the static block's put calls fill the contents. Because
    * the Map is a raw type, get returns Object, and callers must cast the result to Integer. The
    * keys are the Strings returned by decode. Each value is a boxed Integer from a literal, except
    * for two that come from method calls.
    */
   public static final Map colorsByName;

   static {
      // The block depends on the map returned by ExceptionFactory2.createMap(47) accepting put,
      // and it adds 149 entries whatever that argument means. If this call or any later step
      // throws, class initialization fails: Java raises ExceptionInInitializerError on the first
      // access, and NoClassDefFoundError on later accesses.
      colorsByName = ExceptionFactory2.createMap(47);
      // One Integer local and one String local are reused for every entry. Each entry follows the
      // same three steps: assign the value, decode the name, then put the pair. The int literal
      // -984833 is autoboxed into an Integer here.
      Integer color = -984833;
      // decode(0, 9, 1759) returns a 9-character string built from elements 0 through 8. Every
      // call carries its own key, so a slice's start, end and key must always be edited together.
      String name = decode(0, 9, 1759);
      // Under the usual Map.put contract, if a later slice decoded to the same name, that later
      // put would replace this value. Entry order therefore matters.
      colorsByName.put(name, color);
      color = -332841;
      name = decode(9, 21, 7755);
      colorsByName.put(name, color);
      // This value is stored again later under the name from slice 160–164. Several names share
      // one value across the table, so a reverse lookup from value to name does not identify a
      // single entry.
      color = -16711681;
      name = decode(21, 25, 1229);
      colorsByName.put(name, color);
      color = -8388652;
      name = decode(25, 35, 7660);
      colorsByName.put(name, color);
      color = -983041;
      name = decode(35, 40, 12030);
      colorsByName.put(name, color);
      color = -657956;
      name = decode(40, 45, 11305);
      colorsByName.put(name, color);
      color = -6972;
      name = decode(45, 51, 3469);
      colorsByName.put(name, color);
      color = -16777216;
      // Key 3819 is used again for slice 476–480. Reusing a key is harmless, because each decode
      // call works only on its own slice.
      name = decode(51, 56, 3819);
      colorsByName.put(name, color);
      color = -5171;
      name = decode(56, 70, 5553);
      colorsByName.put(name, color);
      color = -16776961;
      name = decode(70, 74, 2813);
      colorsByName.put(name, color);
      color = -7722014;
      name = decode(74, 84, 752);
      colorsByName.put(name, color);
      color = -5952982;
      name = decode(84, 89, 2487);
      colorsByName.put(name, color);
      color = -2180985;
      name = decode(89, 98, 11731);
      colorsByName.put(name, color);
      color = -10510688;
      name = decode(98, 107, 6536);
      colorsByName.put(name, color);
      color = -8388864;
      name = decode(107, 117, 7104);
      colorsByName.put(name, color);
      color = -2987746;
      name = decode(117, 126, 6731);
      colorsByName.put(name, color);
      color = -32944;
      name = decode(126, 131, 6727);
      colorsByName.put(name, color);
      color = -10185235;
      name = decode(131, 145, 2453);
      colorsByName.put(name, color);
      color = -1828;
      name = decode(145, 153, 10812);
      colorsByName.put(name, color);
      color = -2354116;
      name = decode(153, 160, 5754);
      colorsByName.put(name, color);
      // This value is the same as the one stored for slice 21–25, giving a second name for the
      // same Integer.
      color = -16711681;
      name = decode(160, 164, 6074);
      colorsByName.put(name, color);
      color = -16777077;
      name = decode(164, 172, 1926);
      colorsByName.put(name, color);
      color = -16741493;
      name = decode(172, 180, 3796);
      colorsByName.put(name, color);
      color = -4684277;
      name = decode(180, 193, 1704);
      colorsByName.put(name, color);
      color = -5658199;
      name = decode(193, 201, 6585);
      colorsByName.put(name, color);
      color = -16751616;
      name = decode(201, 210, 6081);
      colorsByName.put(name, color);
      // This value repeats the one from the entry just before it (slice 193–201). Back-to-back
      // pairs with equal values also appear for slices 314–327 and 327–340, 382–389 and 389–396,
      // 703–717 and 717–731, and 1208–1217 and 1217–1226.
      color = -5658199;
      name = decode(210, 218, 3415);
      colorsByName.put(name, color);
      color = -4343957;
      name = decode(218, 227, 1426);
      colorsByName.put(name, color);
      color = -7667573;
      name = decode(227, 238, 3474);
      colorsByName.put(name, color);
      color = -11179217;
      name = decode(238, 252, 3982);
      colorsByName.put(name, color);
      color = -29696;
      name = decode(252, 262, 2282);
      colorsByName.put(name, color);
      color = -6737204;
      name = decode(262, 272, 2646);
      colorsByName.put(name, color);
      color = -7667712;
      name = decode(272, 279, 1397);
      colorsByName.put(name, color);
      color = -1468806;
      name = decode(279, 289, 11180);
      colorsByName.put(name, color);
      color = -7357297;
      name = decode(289, 301, 6465);
      colorsByName.put(name, color);
      color = -12042869;
      name = decode(301, 314, 5214);
      colorsByName.put(name, color);
      color = -13676721;
      name = decode(314, 327, 10891);
      colorsByName.put(name, color);
      // This value is identical to the previous entry's value, so two consecutive names share it.
      color = -13676721;
      name = decode(327, 340, 4972);
      colorsByName.put(name, color);
      color = -16724271;
      name = decode(340, 353, 11636);
      colorsByName.put(name, color);
      color = -7077677;
      name = decode(353, 363, 11961);
      colorsByName.put(name, color);
      color = -60269;
      name = decode(363, 371, 1399);
      colorsByName.put(name, color);
      color = -16728065;
      name = decode(371, 382, 11202);
      colorsByName.put(name, color);
      color = -9868951;
      name = decode(382, 389, 6199);
      colorsByName.put(name, color);
      // This value repeats the previous entry's value under the name from slice 389–396.
      color = -9868951;
      name = decode(389, 396, 7423);
      colorsByName.put(name, color);
      color = -14774017;
      name = decode(396, 406, 7648);
      colorsByName.put(name, color);
      color = -5103070;
      name = decode(406, 415, 5797);
      colorsByName.put(name, color);
      color = -1296;
      name = decode(415, 426, 2609);
      colorsByName.put(name, color);
      color = -14513374;
      name = decode(426, 437, 2786);
      colorsByName.put(name, color);
      // This value is stored again later under the name from slice 774–781.
      color = -65281;
      name = decode(437, 444, 2625);
      colorsByName.put(name, color);
      color = -2302756;
      name = decode(444, 453, 7625);
      colorsByName.put(name, color);
      color = -460545;
      name = decode(453, 463, 7546);
      colorsByName.put(name, color);
      color = -10496;
      name = decode(463, 467, 2896);
      colorsByName.put(name, color);
      color = -2448096;
      name = decode(467, 476, 2982);
      colorsByName.put(name, color);
      color = -8355712;
      name = decode(476, 480, 3819);
      colorsByName.put(name, color);
      color = -16744448;
      name = decode(480, 485, 11679);
      colorsByName.put(name, color);
      color = -5374161;
      name = decode(485, 496, 2308);
      colorsByName.put(name, color);
      // This value matches the one stored for slice 476–480 a few entries earlier.
      color = -8355712;
      name = decode(496, 500, 1898);
      colorsByName.put(name, color);
      color = -983056;
      name = decode(500, 508, 11430);
      colorsByName.put(name, color);
      color = -38476;
      name = decode(508, 515, 5131);
      colorsByName.put(name, color);
      color = -3318692;
      name = decode(515, 524, 5978);
      colorsByName.put(name, color);
      color = -11861886;
      name = decode(524, 530, 4082);
      colorsByName.put(name, color);
      color = -16;
      name = decode(530, 535, 3608);
      colorsByName.put(name, color);
      color = -989556;
      name = decode(535, 540, 667);
      colorsByName.put(name, color);
      color = -1644806;
      name = decode(540, 548, 3486);
      colorsByName.put(name, color);
      color = -3851;
      name = decode(548, 561, 1005);
      colorsByName.put(name, color);
      color = -8586240;
      name = decode(561, 570, 1496);
      colorsByName.put(name, color);
      color = -1331;
      name = decode(570, 582, 10802);
      colorsByName.put(name, color);
      color = -5383962;
      name = decode(582, 591, 513);
      colorsByName.put(name, color);
      color = -1015680;
      name = decode(591, 601, 2541);
      colorsByName.put(name, color);
      color = -2031617;
      name = decode(601, 610, 7155);
      colorsByName.put(name, color);
      color = -329006;
      name = decode(610, 630, 11365);
      colorsByName.put(name, color);
      color = -2894893;
      name = decode(630, 639, 10949);
      colorsByName.put(name, color);
      color = -7278960;
      name = decode(639, 649, 11076);
      colorsByName.put(name, color);
      // This value is the same as the one stored for slice 630–639, two entries earlier.
      color = -2894893;
      name = decode(649, 658, 6659);
      colorsByName.put(name, color);
      color = -18751;
      name = decode(658, 667, 4953);
      colorsByName.put(name, color);
      color = -24454;
      name = decode(667, 678, 169);
      colorsByName.put(name, color);
      color = -14634326;
      name = decode(678, 691, 10360);
      colorsByName.put(name, color);
      color = -7876870;
      name = decode(691, 703, 5465);
      colorsByName.put(name, color);
      color = -8943463;
      name = decode(703, 717, 11282);
      colorsByName.put(name, color);
      // This value repeats the one from the preceding entry (slice 703–717).
      color = -8943463;
      name = decode(717, 731, 3197);
      colorsByName.put(name, color);
      color = -5192482;
      name = decode(731, 745, 1694);
      colorsByName.put(name, color);
      color = -32;
      name = decode(745, 756, 6560);
      colorsByName.put(name, color);
      color = -16711936;
      name = decode(756, 760, 3352);
      colorsByName.put(name, color);
      color = -13447886;
      name = decode(760, 769, 6363);
      colorsByName.put(name, color);
      color = -331546;
      name = decode(769, 774, 5318);
      colorsByName.put(name, color);
      // This value repeats the one stored for slice 437–444.
      color = -65281;
      name = decode(774, 781, 303);
      colorsByName.put(name, color);
      color = -8388608;
      name = decode(781, 787, 11343);
      colorsByName.put(name, color);
      color = -10039894;
      name = decode(787, 803, 1778);
      colorsByName.put(name, color);
      color = -16777011;
      name = decode(803, 813, 1065);
      colorsByName.put(name, color);
      color = -4565549;
      name = decode(813, 825, 1952);
      colorsByName.put(name, color);
      color = -7114533;
      name = decode(825, 837, 5263);
      colorsByName.put(name, color);
      color = -12799119;
      name = decode(837, 851, 2238);
      colorsByName.put(name, color);
      color = -8689426;
      name = decode(851, 866, 1012);
      colorsByName.put(name, color);
      color = -16713062;
      name = decode(866, 883, 5676);
      colorsByName.put(name, color);
      color = -12004916;
      name = decode(883, 898, 1680);
      colorsByName.put(name, color);
      color = -3730043;
      name = decode(898, 913, 200);
      colorsByName.put(name, color);
      color = -15132304;
      name = decode(913, 925, 4779);
      colorsByName.put(name, color);
      color = -655366;
      name = decode(925, 934, 345);
      colorsByName.put(name, color);
      color = -6943;
      name = decode(934, 943, 5885);
      colorsByName.put(name, color);
      color = -6987;
      name = decode(943, 951, 46);
      colorsByName.put(name, color);
      color = -8531;
      name = decode(951, 962, 2138);
      colorsByName.put(name, color);
      color = -16777088;
      name = decode(962, 966, 2683);
      colorsByName.put(name, color);
      color = -133658;
      name = decode(966, 973, 5544);
      colorsByName.put(name, color);
      color = -8355840;
      name = decode(973, 978, 6817);
      colorsByName.put(name, color);
      color = -9728477;
      name = decode(978, 987, 6083);
      colorsByName.put(name, color);
      color = -23296;
      name = decode(987, 993, 11600);
      colorsByName.put(name, color);
      color = -47872;
      name = decode(993, 1002, 11212);
      colorsByName.put(name, color);
      color = -2461482;
      name = decode(1002, 1008, 12133);
      colorsByName.put(name, color);
      color = -1120086;
      name = decode(1008, 1021, 6596);
      colorsByName.put(name, color);
      color = -6751336;
      name = decode(1021, 1030, 11997);
      colorsByName.put(name, color);
      color = -5247250;
      name = decode(1030, 1043, 4144);
      colorsByName.put(name, color);
      color = -2396013;
      name = decode(1043, 1056, 6757);
      colorsByName.put(name, color);
      color = -4139;
      name = decode(1056, 1066, 1391);
      colorsByName.put(name, color);
      color = -9543;
      name = decode(1066, 1075, 6547);
      colorsByName.put(name, color);
      color = -3308225;
      name = decode(1075, 1079, 7492);
      colorsByName.put(name, color);
      color = -16181;
      name = decode(1079, 1083, 11570);
      colorsByName.put(name, color);
      color = -2252579;
      name = decode(1083, 1087, 1284);
      colorsByName.put(name, color);
      color = -5185306;
      name = decode(1087, 1097, 7058);
      colorsByName.put(name, color);
      color = -8388480;
      name = decode(1097, 1103, 11575);
      colorsByName.put(name, color);
      color = -10079335;
      name = decode(1103, 1116, 7980);
      colorsByName.put(name, color);
      color = -65536;
      name = decode(1116, 1119, 230);
      colorsByName.put(name, color);
      color = -4419697;
      name = decode(1119, 1128, 2168);
      colorsByName.put(name, color);
      color = -12490271;
      name = decode(1128, 1137, 5710);
      colorsByName.put(name, color);
      color = -7650029;
      name = decode(1137, 1148, 337);
      colorsByName.put(name, color);
      color = -360334;
      name = decode(1148, 1154, 1455);
      colorsByName.put(name, color);
      color = -744352;
      name = decode(1154, 1164, 11311);
      colorsByName.put(name, color);
      color = -13726889;
      name = decode(1164, 1172, 676);
      colorsByName.put(name, color);
      color = -2578;
      name = decode(1172, 1180, 11122);
      colorsByName.put(name, color);
      color = -6270419;
      name = decode(1180, 1186, 393);
      colorsByName.put(name, color);
      color = -4144960;
      name = decode(1186, 1192, 5813);
      colorsByName.put(name, color);
      color = -7876885;
      name = decode(1192, 1199, 6630);
      colorsByName.put(name, color);
      color = -9807155;
      name = decode(1199, 1208, 1978);
      colorsByName.put(name, color);
      color = -9404272;
      name = decode(1208, 1217, 10262);
      colorsByName.put(name, color);
      // This value duplicates the previous entry's value, under the name from slice 1217–1226.
      color = -9404272;
      name = decode(1217, 1226, 7010);
      colorsByName.put(name, color);
      color = -1286;
      name = decode(1226, 1230, 11465);
      colorsByName.put(name, color);
      color = -16711809;
      name = decode(1230, 1241, 3058);
      colorsByName.put(name, color);
      color = -12156236;
      name = decode(1241, 1250, 11990);
      colorsByName.put(name, color);
      color = -2968436;
      name = decode(1250, 1253, 4782);
      colorsByName.put(name, color);
      color = -16744320;
      name = decode(1253, 1257, 702);
      colorsByName.put(name, color);
      color = -2572328;
      name = decode(1257, 1264, 3531);
      colorsByName.put(name, color);
      color = -40121;
      name = decode(1264, 1270, 10291);
      colorsByName.put(name, color);
      color = -12525360;
      name = decode(1270, 1279, 7817);
      colorsByName.put(name, color);
      color = -1146130;
      name = decode(1279, 1285, 10972);
      colorsByName.put(name, color);
      color = -663885;
      name = decode(1285, 1290, 3455);
      colorsByName.put(name, color);
      // Unlike its neighbours, this value comes from ColorProvider.getColor(). It is evaluated
      // once, at this point in initialization, and later results from that method do not reach the
      // map. If the call throws, initialization aborts even though the earlier entries were
      // already put.
      color = ColorProvider.getColor();
      name = decode(1290, 1295, 11208);
      colorsByName.put(name, color);
      color = -657931;
      name = decode(1295, 1305, 5239);
      colorsByName.put(name, color);
      color = -256;
      name = decode(1305, 1311, 2556);
      colorsByName.put(name, color);
      color = -6632142;
      name = decode(1311, 1322, 11296);
      colorsByName.put(name, color);
      // This value also comes from a method call, ColorValues.getColorValue(), and is evaluated
      // once here. The entry's slice, 1322–1333, is the last in encodedStrings, so a new entry
      // would need new elements appended after index 1332.
      color = ColorValues.getColorValue();
      name = decode(1322, 1333, 4429);
      // This is the final put of the 149. Once it runs, the block is done, and the table is
      // complete before any caller can read colorsByName.
      colorsByName.put(name, color);
   }

   // XOR-decodes the slice [start, end) of encodedStrings with the given key.
   private static String decode(int start, int end, int key) {
      // The result length is end − start. Equal arguments give an empty string, and start greater
      // than end throws NegativeArraySizeException. For example, decode(1116, 1119, 230) allocates
      // 3 chars.
      char[] chars = new char[end - start];

      // i indexes the output, while start + i indexes encodedStrings. An end beyond the array's
      // last index throws ArrayIndexOutOfBoundsException, and during class initialization that
      // surfaces as ExceptionInInitializerError.
      for(int i = 0; i < end - start; ++i) {
         // The short element is widened to int, XORed with the key, and cast to char, which keeps
         // the low 16 bits. The shown keys and elements are all non-negative and below 16384, so
         // each XOR also stays below 16384 and the cast loses nothing.
         chars[i] = (char)(encodedStrings[start + i] ^ key);
      }

      // new String(char[]) copies the array and returns a fresh String on each call. Map lookups
      // still match by content through equals and hashCode, so a caller's own string literal finds
      // the entry.
      return new String(chars);
   }
}
