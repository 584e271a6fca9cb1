/*
 * Maps fixed sets of string names to small integer codes, and each parse method returns -1 for
 * null or for any string it does not recognise. Each method first switches on String.hashCode to
 * pick a candidate, confirms it with equals against one name rebuilt by decode, and records a slot
 * number in c. A second switch then turns that slot into the returned code. The names are not kept
 * as literals: each comes from its own range of the shared table and its own key, and across all
 * five methods these ranges run back to back from entry 0 to entry 336.
 */
package app.media;

public abstract class CodeTables {
    private static short[] encoded = {-7581, -7574, -7574, -4166, -4161, -4121, -4107, -428, -430, -502, -488, -4269, -4281,
            -4282, -4259, -6656, -6642, -6653, -6655, -6647, -6656, -6643, -6653, -6640, -6650, -9749, -9733, -9729,
            -9749, -4371, -4369, -4370, -4369, -9181, -9182, -9181, -9176, -3852, -3870, -3849, -3858, -3866, -9929,
            -9944, -9943, -9932, -9947, -9950, -9937, -9951, -9934, -9948, -3498, -3491, -3489, -3495, -3508, -3503,
            -3506, -3491, -5545, -5557, -5560, -5563, -5546, -5555, -5538, -5567, -1569, -1600, -1572, -1573, -1590,
            -1571, -1594, -1579, -1590, -9122, -9134, -9133, -9143, -9132, -9133, -9144, -9134, -9144, -9138, -9200,
            -9141, -9132, -9127, -9128, -9134, -4783, -4795, -4796, -4769, -6534, -6533, -6544, -6535, -3679, -3666,
            -3649, -3678, -3677, -3166, -3154, -3156, -3139, -3168, -596, -597, -605, -596, -597, -596, -591, -580,
            -9866, -9862, -9861, -9887, -9860, -9861, -9888, -9862, -9888, -9882, -9928, -9883, -9860, -9866, -9887,
            -9888, -9881, -9872, -3286, -3288, -3265, -3294, -3292, -3291, -1125, -1145, -1142, -1138, -1125, -1123,
            -1142, -5604, -5601, -5632, -5603, -5605, -5604, -10120, -10114, -10139, -10120, -10130, -10113, -3668,
            -3665, -3652, -3667, -3679, -3670, -3669, -3571, -3574, -3557, -3553, -3558, -3577, -3570, -3562, -3567,
            -3574, -3567, -8650, -8647, -8670, -8651, -8665, -8641, -8670, -8645, -8669, -9439, -9427, -9413, -715,
            -735, -736, -709, -3062, -3049, -3050, -3058, -5395, -5398, -5394, -5396, -5401, -7269, -7268, -7278, -7267,
            -7295, -6461, -6446, -6463, -6457, -6454, -1553, -1552, -1555, -1557, -1555, -1538, -1546, -1557, -7931,
            -7928, -7929, -7923, -7910, -7926, -7928, -7911, -7924, -6463, -6458, -6456, -6457, -6437, -6526, -6433,
            -6464, -6435, -6437, -6435, -6450, -6458, -6437, -5132, -5130, -5127, -5133, -5125, -5134, -5125, -5122,
            -5136, -5121, -5149, -7566, -7563, -7560, -7558, -7563, -7553, -7554, -7576, -7560, -7554, -7563, -7569,
            -8492, -8510, -8495, -8498, -8562, -8507, -8497, -8490, -8500, -8495, -8506, -8496, -8512, -8506, -8499,
            -8489, -4622, -4634, -4633, -4612, -2508, -2513, -2522, -2525, -2526, -4869, -4876, -4873, -4883, -4868,
            -4895, -4939, -4868, -4871, -4895, -4876, -4879, -4865, -4880, -4884, -9331, -9330, -9328, -9323, -9328,
            -9314, -9327, -9331, -9624, -9630, -9605, -9631, -9604, -9621, -9603, -9619, -9621, -9632, -9606, -4365,
            -4362, -4370, -4357, -4354, -4368, -4353, -4381};

    /**
     * Rebuilds one name from entries start up to end - 1 of the table by XORing each entry with
     * key and cutting it to a char. The result always has end - start characters, so a range of 4
     * entries can only equal a four-character input.
     */
    private static String decode(int start, int end, int key) {
        char[] chars = new char[(end - start)];
        for (int index = 0; index < end - start; index++) {
            chars[index] = (char) (encoded[start + index] ^ key);
        }
        return new String(chars);
    }

    /**
     * Four hash cases set slots 0 to 3, and each slot is returned unchanged. The hash only narrows
     * the choice and equals decides, so a different string whose hash collides falls through with
     * c still at the marker and gets -1.
     */
    public static int parseBaseCode(String str) {
        if (str != null) {
            char c = '\uffff';
            switch (str.hashCode()) {
                // Range 0 to 3 decodes to a three-character name, so this case can only match
                // three-character input; the other three cases use four-entry ranges.
                case 109935:
                    if (str.equals(decode(0, 3, -7668))) {
                        c = 0;
                        break;
                    }
                    break;
                case 1628397:
                    if (str.equals(decode(3, 7, -4209))) {
                        c = 1;
                        break;
                    }
                    break;
                case 1658188:
                    if (str.equals(decode(7, 11, -414))) {
                        c = 2;
                        break;
                    }
                    break;
                case 3005871:
                    if (str.equals(decode(11, 15, -4302))) {
                        c = 3;
                        break;
                    }
                    break;
                default:
                    break;
            }
            // Here the slot and the returned code are the same number, so the second switch passes
            // the slot through unchanged.
            switch (c) {
                case 0:
                    return 0;
                case 1:
                    return 1;
                case 2:
                    return 2;
                case 3:
                    return 3;
            }
        }
        return -1;
    }

    /**
     * Nine hash cases set slots 0 to 8 between them, and null or any other string returns -1. The
     * cases are ordered by hash value, not by code, so the slot written in each case decides the
     * result and its position does not; for example, the first case, hash -1635350969, yields 7.
     */
    public static int parseRegionCode(String str) {
        if (str != null) {
            char c = '\uffff';
            switch (str.hashCode()) {
                case -1635350969:
                    // Range 15 to 25 decodes to a ten-character name, so only ten-character input
                    // can reach slot 7.
                    if (str.equals(decode(15, 25, -6558))) {
                        c = 7;
                        break;
                    }
                    break;
                // The four-entry ranges 25 to 29, 29 to 33 and 33 to 37 give three different
                // four-character names, which are told apart by their distinct hashes first.
                case 3002044:
                    if (str.equals(decode(25, 29, -9846))) {
                        c = 8;
                        break;
                    }
                    break;
                case 3357411:
                    if (str.equals(decode(29, 33, -4480))) {
                        c = 1;
                        break;
                    }
                    break;
                case 3387192:
                    if (str.equals(decode(33, 37, -9139))) {
                        c = 0;
                        break;
                    }
                    break;
                case 109324790:
                    if (str.equals(decode(37, 42, -3961))) {
                        c = 4;
                        break;
                    }
                    break;
                case 261182557:
                    if (str.equals(decode(42, 52, -9920))) {
                        c = 6;
                        break;
                    }
                    break;
                case 921111605:
                    if (str.equals(decode(52, 60, -3528))) {
                        c = 2;
                        break;
                    }
                    break;
                case 1473417203:
                    if (str.equals(decode(60, 68, -5596))) {
                        c = 3;
                        break;
                    }
                    break;
                case 2008448231:
                    if (str.equals(decode(68, 77, -1617))) {
                        c = 5;
                        break;
                    }
                    break;
            }
            // Every slot maps to the code of the same number. A new name needs both a new hash
            // case here and a matching entry in this switch, or it falls through to -1.
            switch (c) {
                case 0:
                    return 0;
                case 1:
                    return 1;
                case 2:
                    return 2;
                case 3:
                    return 3;
                case 4:
                    return 4;
                case 5:
                    return 5;
                case 6:
                    return 6;
                case 7:
                    return 7;
                case 8:
                    return 8;
            }
        }
        return -1;
    }

    /**
     * Seven hash cases set slots 0 to 6, and null or any other string returns -1. Hash 3005871
     * also appears as a case in parseBaseCode, parseEventCode and parseStateCode; each of those
     * compares against its own decoded range, and in this method a match yields 1.
     */
    public static int parseLevelCode(String str) {
        if (str != null) {
            char c = '\uffff';
            switch (str.hashCode()) {
                case -194628547:
                    // Range 77 to 93 is the longest one in this method and gives a
                    // sixteen-character name; range 119 to 137 gives eighteen characters.
                    if (str.equals(decode(77, 93, -9155))) {
                        c = 3;
                        break;
                    }
                    break;
                case 3005871:
                    if (str.equals(decode(93, 97, -4816))) {
                        c = 1;
                        break;
                    }
                    break;
                case 3108534:
                    if (str.equals(decode(97, 101, -6625))) {
                        c = 5;
                        break;
                    }
                    break;
                case 97445748:
                    if (str.equals(decode(101, 106, -3641))) {
                        c = 0;
                        break;
                    }
                    break;
                case 103652300:
                    if (str.equals(decode(106, 111, -3121))) {
                        c = 2;
                        break;
                    }
                    break;
                case 173173288:
                    if (str.equals(decode(111, 119, -571))) {
                        c = 6;
                        break;
                    }
                    break;
                case 910005312:
                    if (str.equals(decode(119, 137, -9963))) {
                        c = 4;
                        break;
                    }
                    break;
            }
            // A slot from 0 to 6 is returned as is, so the code depends only on which hash case
            // confirmed the input.
            switch (c) {
                case 0:
                    return 0;
                case 1:
                    return 1;
                case 2:
                    return 2;
                case 3:
                    return 3;
                case 4:
                    return 4;
                case 5:
                    return 5;
                case 6:
                    return 6;
            }
        }
        return -1;
    }

    /**
     * Seventeen hash cases each set one slot, with values between 0 and 17, and the second switch
     * returns that slot unchanged. Null or any unmatched string returns -1. The hashes are listed
     * in ascending order, so for example the negative hashes come first and give 2, 7, 13, 10, 16,
     * 11 and 12.
     */
    public static int parseEventCode(String str) {
        if (str != null) {
            char c = '\uffff';
            switch (str.hashCode()) {
                case -1422950858:
                    if (str.equals(decode(137, 143, -3253))) {
                        c = 2;
                        break;
                    }
                    break;
                case -1350043241:
                    if (str.equals(decode(143, 150, -1041))) {
                        c = 7;
                        break;
                    }
                    break;
                case -895760513:
                    if (str.equals(decode(150, 156, -5521))) {
                        c = 13;
                        break;
                    }
                    break;
                case -891172202:
                    if (str.equals(decode(156, 162, -10229))) {
                        c = 10;
                        break;
                    }
                    break;
                case -333584256:
                    if (str.equals(decode(162, 169, -3634))) {
                        c = 16;
                        break;
                    }
                    break;
                case -300277408:
                    if (str.equals(decode(169, 180, -3458))) {
                        c = 11;
                        break;
                    }
                    break;
                case -264202484:
                    if (str.equals(decode(180, 189, -8624))) {
                        c = 12;
                        break;
                    }
                    break;
                // Range 189 to 192 gives the shortest name in this method, at three characters,
                // and a match returns 17.
                case 103158:
                    if (str.equals(decode(189, 192, -9399))) {
                        c = 17;
                        break;
                    }
                    break;
                // In this method the shared hash 3005871 is checked against range 192 to 196 and
                // yields 0.
                case 3005871:
                    if (str.equals(decode(192, 196, -684))) {
                        c = 0;
                        break;
                    }
                    break;
                case 3535235:
                    if (str.equals(decode(196, 200, -2951))) {
                        c = 9;
                        break;
                    }
                    break;
                case 93610339:
                    if (str.equals(decode(200, 205, -5489))) {
                        c = 8;
                        break;
                    }
                    break;
                case 104817688:
                    if (str.equals(decode(205, 210, -7179))) {
                        c = 5;
                        break;
                    }
                    break;
                case 106437350:
                    if (str.equals(decode(210, 215, -6477))) {
                        c = 14;
                        break;
                    }
                    break;
                case 729267099:
                    if (str.equals(decode(215, 223, -1633))) {
                        c = 3;
                        break;
                    }
                    break;
                case 1430647483:
                    if (str.equals(decode(223, 232, -7831))) {
                        c = 4;
                        break;
                    }
                    break;
                // Range 232 to 246 gives the longest name in this method, at fourteen characters,
                // and a match returns 6.
                case 1664284080:
                    if (str.equals(decode(232, 246, -6481))) {
                        c = 6;
                        break;
                    }
                    break;
                case 1900012073:
                    if (str.equals(decode(246, 257, -5225))) {
                        c = 15;
                        break;
                    }
                    break;
            }
            // Each reachable slot is returned as the same number. The only path to -1 is c keeping
            // the marker, either because no hash case matched or because the equals check failed.
            switch (c) {
                case 0:
                    return 0;
                case 1:
                    return 1;
                case 2:
                    return 2;
                case 3:
                    return 3;
                case 4:
                    return 4;
                case 5:
                    return 5;
                case 6:
                    return 6;
                case 7:
                    return 7;
                case 8:
                    return 8;
                case 9:
                    return 9;
                case 10:
                    return 10;
                case 11:
                    return 11;
                case 12:
                    return 12;
                case 13:
                    return 13;
                case 14:
                    return 14;
                case 15:
                    return 15;
                case 16:
                    return 16;
                case 17:
                    return 17;
            }
        }
        return -1;
    }

    /**
     * Eight hash cases set slots 1 through 8, each returned unchanged, and null or any other
     * string returns -1. Hash 3005871 is confirmed here against range 285 to 289 and yields 1.
     */
    public static int parseStateCode(String str) {
        if (str != null) {
            char c = '\uffff';
            switch (str.hashCode()) {
                case -939299377:
                    if (str.equals(decode(257, 269, -7653))) {
                        c = 2;
                        break;
                    }
                    break;
                case -719316704:
                    // Range 269 to 285 gives a sixteen-character name, and a match returns 4.
                    if (str.equals(decode(269, 285, -8541))) {
                        c = 4;
                        break;
                    }
                    break;
                case 3005871:
                    if (str.equals(decode(285, 289, -4717))) {
                        c = 1;
                        break;
                    }
                    break;
                case 109399597:
                    if (str.equals(decode(289, 294, -2489))) {
                        c = 8;
                        break;
                    }
                    break;
                case 474934723:
                    // Range 294 to 309 gives fifteen characters, the longest in this method, and a
                    // match returns 6.
                    if (str.equals(decode(294, 309, -4968))) {
                        c = 6;
                        break;
                    }
                    break;
                case 1650323088:
                    if (str.equals(decode(309, 317, -9223))) {
                        c = 7;
                        break;
                    }
                    break;
                case 1902580840:
                    if (str.equals(decode(317, 328, -9714))) {
                        c = 3;
                        break;
                    }
                    break;
                case 1942983418:
                    if (str.equals(decode(328, 336, -4457))) {
                        c = 5;
                        break;
                    }
                    break;
            }
            switch (c) {
                case 0:
                    return 0;
                case 1:
                    return 1;
                case 2:
                    return 2;
                case 3:
                    return 3;
                case 4:
                    return 4;
                case 5:
                    return 5;
                case 6:
                    return 6;
                case 7:
                    return 7;
                case 8:
                    return 8;
            }
        }
        return -1;
    }
}
