/*
 * Two kinds of state. Static members, built when the class loads, are a set made by
 * JsonFactory.createSet from 66 five-char names decoded out of one XOR table, plus a map from
 * CollectionFactory. Each instance keeps its own pool that maps text to the first String read with
 * that text. get turns a char range into a String and hands back that earlier instance on repeats,
 * so equal tokens share one object. Two StringPool objects share no pool and may return different
 * String objects for the same text.
 */
package app.media;

import java.util.Map;
import java.util.Set;

public class StringPool {

    /**
     * Contains 67 groups of five entries, 335 in all. The first 66 groups are the set's names; the
     * last group decodes to createSet's first argument.
     */
    private static short[] encodedChars = {
            1734, 1729, 1674, 1789, 1766,

            4433, 4445, 4381, 4469, 4452,

            848, 835, 796, 880, 867,

            2501, 2519, 2441, 2541, 2538,

            1272, 1251, 1204, 1240, 1219,

            7617, 7620, 7566, 7649, 7652,

            173, 161, 226, 134, 129,

            1997, 1999, 1923, 2027, 2045,

            11848, 11864, 11782, 11880, 11889,

            4965, 4960, 4908, 4933, 4938,

            7359, 7358, 7414, 7327, 7326,

            6552, 6545, 6608, 6586, 6575,

            7921, 7930, 7865, 7873, 7879,

            10328, 10318, 10256, 10353, 10364,

            11855, 11870, 11783, 11887, 11887,

            7420, 7419, 7351, 7379, 7368,

            4144, 4159, 4219, 4112, 4127,

            11679, 11659, 11732, 11711, 11691,

            1991, 1985, 1933, 2025, 2021,

            954, 936, 1008, 916, 915,

            6489, 6480, 6428, 6527, 6518,

            11265, 11276, 11332, 11296, 11301,

            5665, 5664, 5732, 5632, 5639,

            4569, 4547, 4508, 4601, 4579,

            7986, 7983, 8055, 7954, 7951,

            3513, 3508, 3581, 3481, 3476,

            5109, 5096, 5041, 5077, 5064,

            5534, 5525, 5593, 5566, 5540,

            101, 101, 35, 69, 84,

            4189, 4184, 4123, 4223, 4216,

            1642, 1646, 1580, 1610, 1619,

            6807, 6804, 6870, 6839, 6842,

            11256, 11232, 11193, 11224, 11200,

            12113, 12107, 12048, 12145, 12139,

            4706, 4708, 4642, 4674, 4676,

            1112, 1113, 1048, 1148, 1147,

            7992, 7975, 8056, 7964, 7963,

            7223, 7209, 7287, 7191, 7171,

            11074, 11086, 11009, 11106, 11107,

            4323, 4321, 4256, 4291, 4289,

            2566, 2564, 2628, 2604, 2621,

            6443, 6454, 6505, 6413, 6410,

            1752, 1737, 1669, 1761, 1766,

            1245, 1217, 1152, 1277, 1249,

            12170, 12174, 12247, 12216, 12200,

            2396, 2392, 2305, 2428, 2424,

            4254, 4227, 4289, 4286, 4259,

            5023, 5016, 5056, 5055, 5048,

            10386, 10378, 10444, 10418, 10410,

            4673, 4702, 4639, 4705, 4731,

            7524, 7526, 7482, 7510, 7515,

            11242, 11243, 11188, 11211, 11210,

            910, 907, 976, 942, 952,

            10317, 10313, 10259, 10357, 10363,

            1552, 1541, 1609, 1581, 1578,

            7738, 7723, 7779, 7687, 7680,

            5783, 5771, 5838, 5815, 5803,

            6046, 6022, 6087, 6074, 6050,

            4949, 4947, 4876, 4981, 4979,

            1701, 1723, 1789, 1669, 1681,

            11561, 11566, 11633, 11532, 11543,

            6095, 6080, 6039, 6127, 6112,

            2415, 2416, 2356, 2383, 2391,

            6193, 6179, 6246, 6152, 6149,

            4847, 4861, 4792, 4829, 4830,

            367, 381, 312, 321, 322,

            4510, 4497, 4553, 4542, 4517
    };

    /**
     * Produces end minus start chars, each the table entry XORed with key and cast to char. Every
     * call here spans exactly five entries.
     */
    private static String decode(final int start, final int end, final int key) {
        final char[] chars = new char[end - start];
        for (int n = 0; n < end - start; ++ n) {
            chars[n] = (char) (encodedChars[start + n] ^ key);
        }
        return new String(chars);
    }

    /**
     * Slices 0 to 330 fill indices 0 to 65, each with its own key. The trailing null makes the
     * array 67 long, and its index is the last argument.
     */
    public static final Set decodedNames = JsonFactory.createSet(decode(330, 335, 4580), new String[]{
            decode(0, 5, 1703),
            decode(5, 10, 4400),
            decode(10, 15, 817),
            decode(15, 20, 2468),
            decode(20, 25, 1177),
            decode(25, 30, 7587),
            decode(30, 35, 207),
            decode(35, 40, 1966),
            decode(40, 45, 11819),
            decode(45, 50, 4865),
            decode(50, 55, 7387),
            decode(55, 60, 6653),
            decode(60, 65, 7828),
            decode(65, 70, 10301),
            decode(70, 75, 11818),
            decode(75, 80, 7322),
            decode(80, 85, 4182),
            decode(85, 90, 11769),
            decode(90, 95, 1952),
            decode(95, 100, 989),
            decode(100, 105, 6449),
            decode(105, 110, 11369),
            decode(110, 115, 5705),
            decode(115, 120, 4529),
            decode(120, 125, 8026),
            decode(125, 130, 3536),
            decode(130, 135, 5020),
            decode(135, 140, 5620),
            decode(140, 145, 14),
            decode(145, 150, 4150),
            decode(150, 155, 1537),
            decode(155, 160, 6907),
            decode(160, 165, 11156),
            decode(165, 170, 12093),
            decode(170, 175, 4623),
            decode(175, 180, 1077),
            decode(180, 185, 8021),
            decode(185, 190, 7258),
            decode(190, 195, 11052),
            decode(195, 200, 4237),
            decode(200, 205, 2665),
            decode(205, 210, 6468),
            decode(210, 215, 1704),
            decode(215, 220, 1197),
            decode(220, 225, 12282),
            decode(225, 230, 2348),
            decode(230, 235, 4332),
            decode(235, 240, 5101),
            decode(240, 245, 10465),
            decode(245, 250, 4658),
            decode(250, 255, 7447),
            decode(255, 260, 11161),
            decode(260, 265, 1021),
            decode(265, 270, 10302),
            decode(270, 275, 1636),
            decode(275, 280, 7758),
            decode(280, 285, 5859),
            decode(285, 290, 6122),
            decode(290, 295, 4897),
            decode(295, 300, 1744),
            decode(300, 305, 11612),
            decode(305, 310, 6074),
            decode(310, 315, 2329),
            decode(315, 320, 6219),
            decode(320, 325, 4757),
            decode(325, 330, 277),
            // index 66 is left free for createSet
            null
    }, 66);

    /**
     * Built empty here; this class never reads or writes it.
     */
    public static final Map decodedMap = CollectionFactory.newMap();

    /** The strings read so far, by their text, so that a repeated token is one String. */
    private final Map pooled = CollectionFactory.newMap();

    /** The text of chars[start, start + length), the pooled String when the same text was read before. */
    public String get(char[] chars, int start, int length) {
        // Always builds a new String, even on a hit. The String constructor throws
        // IndexOutOfBoundsException when start or length falls outside chars; a zero length gives
        // an empty string that is pooled like any other.
        String text = new String(chars, start, length);
        // Lookup is by String equality, so a fresh copy with the same chars finds the earlier
        // entry.
        String known = (String) pooled.get(text);
        if (known != null) {
            return known;
        }
        // The text is stored as both key and value, so later calls return this instance. Nothing
        // in the class removes entries, so the map keeps every distinct text this instance has
        // seen.
        pooled.put(text, text);
        return text;
    }
}
