/*
 * Validates an index or a range against a size, and throws an exception built by ExceptionFactory2
 * with a formatted message when the check fails. checkIndex accepts 0 <= index < size. checkRange
 * accepts 0 <= start <= end <= size, and uses indexMessage to report whichever bound is out of
 * place. indexMessage picks a two-argument format for a negative index, and a three-argument
 * format otherwise after rejecting a negative size. Formats and descriptions are decoded from
 * ENCODED, and MediaStrings.format fills them in.
 */
package app.media;

public abstract class IndexChecks {
    /**
     * Source text for the formats and descriptions. Each slice is read with the key passed at its
     * call site.
     */
    private static short[] ENCODED = {-3664, -3610, -3659, -3651, -3664, -3610, -3652, -3659, -3592, -3616, -3610, -3615,
            -3659, -3589, -3590, -3615, -3659, -3593, -3600, -3659, -3589, -3600, -3598, -3596, -3615, -3588, -3613,
            -3600, -2537, -2495, -2542, -2534, -2537, -2495, -2533, -2542, -2465, -2489, -2495, -2490, -2542, -2468,
            -2467, -2490, -2542, -2480, -2473, -2542, -2475, -2496, -2473, -2477, -2490, -2473, -2496, -2542, -2490,
            -2470, -2477, -2468, -2542, -2495, -2469, -2488, -2473, -2542, -2534, -2537, -2495, -2533, -8514, -8523,
            -8521, -8527, -8540, -8519, -8538, -8523, -8464, -8541, -8519, -8534, -8523, -8470, -8464, -1541, -1540,
            -1546, -1545, -1558, -734, -727, -725, -723, -712, -731, -710, -727, -660, -705, -731, -714, -727, -650,
            -660, -1640, -1586, -1635, -1643, -1640, -1586, -1644, -1635, -1584, -1592, -1586, -1591, -1635, -1581,
            -1582, -1591, -1635, -1569, -1576, -1635, -1581, -1576, -1574, -1572, -1591, -1580, -1589, -1576, -7146,
            -7104, -7149, -7141, -7146, -7104, -7142, -7149, -7074, -7098, -7104, -7097, -7149, -7087, -7082, -7149,
            -7073, -7082, -7104, -7104, -7149, -7097, -7077, -7086, -7075, -7149, -7104, -7078, -7095, -7082, -7149,
            -7141, -7146, -7104, -7142, -348, -349, -330, -347, -349, -265, -322, -327, -333, -334, -337, -2878, -2871,
            -2877, -2937, -2866, -2871, -2877, -2878, -2849, -2937, -2929, -2942, -2860, -2930, -2937, -2870, -2862,
            -2860, -2861, -2937, -2871, -2872, -2861, -2937, -2875, -2878, -2937, -2869, -2878, -2860, -2860, -2937,
            -2861, -2865, -2874, -2871, -2937, -2860, -2861, -2874, -2859, -2861, -2937, -2866, -2871, -2877, -2878,
            -2849, -2937, -2929, -2942, -2860, -2930, -8201, -8196, -8202, -8270, -8197, -8196, -8202, -8201, -8214};

    // Decodes the XOR-obfuscated string stored at [start, end) of ENCODED.
    private static String decode(int start, int end, int key) {
        // A reversed slice makes a negative array size, and a slice past the table's end throws,
        // so the bounds at each call site must stay within the table.
        char[] chars = new char[end - start];
        for (int i = 0; i < end - start; i++) {
            chars[i] = (char) (ENCODED[start + i] ^ key);
        }
        return new String(chars);
    }

    /**
     * Builds only the message and never checks index against size. Callers decide that the index
     * is wrong. For example, index -1 takes the two-argument branch, while index 7 with size 4
     * takes the three-argument branch.
     */
    public static String indexMessage(int index, int size, String desc) {
        Object[] args;
        String format;
        if (index < 0) {
            args = new Object[2];
            ArrayUtil.putObjectAndInt(desc, args, 0, index, 1);
            format = decode(0, 28, -3691);
        } else {
            // A negative size is reported as a range error of its own and thrown here, instead of
            // being formatted into the message.
            if (size < 0) {
                StringBuilder stringBuilder = SharedHelpers.newStringBuilder();
                throw ValueUtil.rangeError(decode(70, 85, -8496), stringBuilder, size);
            }
            // Three slots are needed: desc, then the two ints that putInts places at slots 1 and
            // 2.
            args = ObjectArrays.newTriple();
            args[0] = desc;
            ArgArrays.putInts(args, index, 1, size, 2);
            format = decode(28, 70, -2510);
        }
        return MediaStrings.format(format, args);
    }

    /**
     * Returns silently for an in-range index and throws otherwise. With size 4, index 4 fails
     * through the three-argument branch and index -2 through the two-argument branch. With index 0
     * and size -1, the index fails the check and then hits the range error.
     */
    public static void checkIndex(int index, int size) {
        if (index >= 0 && index < size) {
            return;
        }
        // The description is decoded only on the failure path, so a successful check does no
        // decoding.
        String desc = decode(85, 90, -1646);
        Object[] args;
        String format;
        if (index >= 0) {
            // This repeats the negative-size check from indexMessage, because checkIndex builds
            // its message inline instead of calling indexMessage.
            if (size < 0) {
                StringBuilder stringBuilder = SharedHelpers.newStringBuilder();
                throw ValueUtil.rangeError(decode(90, 105, -692), stringBuilder, size);
            }
            args = ObjectArrays.newTriple();
            args[0] = desc;
            ArgArrays.putInts(args, index, 1, size, 2);
            format = decode(133, 168, -7117);
        } else {
            args = new Object[2];
            ArrayUtil.putObjectAndInt(desc, args, 0, index, 1);
            format = decode(105, 133, -1603);
        }
        throw ExceptionFactory2.create(MediaStrings.format(format, args));
    }

    /**
     * Valid when 0 <= start <= end <= size. For size 4: (3, 1) has an end inside the size but
     * below start, so it gets the pair message. (2, 5) has an end past size, so end is reported.
     * (5, 6) and (-1, 2) report start.
     */
    public static void checkRange(int start, int end, int size) {
        String message;
        if (start >= 0) {
            if (end >= start && end <= size) {
                return;
            }
            if (start <= size) {
                if (end >= 0 && end <= size) {
                    Object[] args = ArrayFactory.newPairArray();
                    // The pair message lists end first and start second.
                    FirstIntArg.set(args, end);
                    SecondIntArg.set(args, start);
                    message = MediaStrings.format(decode(179, 232, -2905), args);
                } else {
                    // Reports end with its own description. A negative end takes indexMessage's
                    // two-argument branch.
                    message = indexMessage(end, size, decode(232, 241, -8302));
                }
            } else {
                message = indexMessage(start, size, decode(168, 179, -297));
            }
        } else {
            // A negative start is reported with the same description as an oversized start,
            // through indexMessage's two-argument branch.
            message = indexMessage(start, size, decode(168, 179, -297));
        }
        throw ExceptionFactory2.create(message);
    }
}
