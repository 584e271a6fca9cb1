/*
 * Checks an index or a range against a size with the same branches and outcomes as IndexChecks,
 * but fills every format through IndexMessageFormatter and reads its strings from its own ENCODED
 * table with its own keys. A failed check always ends in an exception from ExceptionFactory2. The
 * only exception to this is a negative size on a non-negative index, which is thrown as a range
 * error from ValueUtil instead. checkRange relies on indexMessage for messages about a single
 * bound, so the two methods share the same argument layout.
 */
package app.media;

public abstract class IndexChecksAlt {
    /**
     * Source text for this class's formats and descriptions. The offsets match those in
     * IndexChecks, but the keys differ, so slices cannot be swapped between the two tables.
     */
    private static short[] ENCODED = {-5238, -5156, -5233, -5241, -5238, -5156, -5242, -5233, -5182, -5158, -5156, -5157,
            -5233, -5183, -5184, -5157, -5233, -5171, -5174, -5233, -5183, -5174, -5176, -5170, -5157, -5178, -5159,
            -5174, -2506, -2464, -2509, -2501, -2506, -2464, -2502, -2509, -2434, -2458, -2464, -2457, -2509, -2435,
            -2436, -2457, -2509, -2447, -2442, -2509, -2444, -2463, -2442, -2446, -2457, -2442, -2463, -2509, -2457,
            -2437, -2446, -2435, -2509, -2464, -2438, -2455, -2442, -2509, -2501, -2506, -2464, -2502, -7745, -7756,
            -7754, -7760, -7771, -7752, -7769, -7756, -7695, -7774, -7752, -7765, -7756, -7701, -7695, -1578, -1583,
            -1573, -1574, -1593, -1231, -1222, -1224, -1218, -1237, -1226, -1239, -1222, -1153, -1236, -1226, -1243,
            -1222, -1179, -1153, -7969, -8055, -7974, -7982, -7969, -8055, -7981, -7974, -8041, -8049, -8055, -8050,
            -7974, -8044, -8043, -8050, -7974, -8040, -8033, -7974, -8044, -8033, -8035, -8037, -8050, -8045, -8052,
            -8033, -530, -584, -533, -541, -530, -584, -542, -533, -602, -578, -584, -577, -533, -599, -594, -533, -601,
            -594, -584, -584, -533, -577, -605, -598, -603, -533, -584, -606, -591, -594, -533, -541, -530, -584, -542,
            -7527, -7522, -7541, -7528, -7522, -7478, -7549, -7548, -7538, -7537, -7534, -4961, -4972, -4962, -4902,
            -4973, -4972, -4962, -4961, -4990, -4902, -4910, -4897, -4983, -4909, -4902, -4969, -4977, -4983, -4978,
            -4902, -4972, -4971, -4978, -4902, -4968, -4961, -4902, -4970, -4961, -4983, -4983, -4902, -4978, -4974,
            -4965, -4972, -4902, -4983, -4978, -4965, -4984, -4978, -4902, -4973, -4972, -4962, -4961, -4990, -4902,
            -4910, -4897, -4983, -4909, -7537, -7548, -7538, -7478, -7549, -7548, -7538, -7537, -7534};

    // Decodes the XOR-obfuscated string stored at [start, end) of ENCODED.
    private static String decode(int start, int end, int key) {
        // The caller must keep start <= end <= ENCODED.length. Otherwise the allocation or the
        // array read throws.
        char[] chars = new char[end - start];
        for (int i = 0; i < end - start; i++) {
            chars[i] = (char) (ENCODED[start + i] ^ key);
        }
        return new String(chars);
    }

    /**
     * Same rules as the other indexMessage, formatted through IndexMessageFormatter. A negative index takes
     * (desc, index). Otherwise a negative size throws a range error, and (desc, index, size) is
     * used.
     */
    public static String indexMessage(int index, int size, String desc) {
        Object[] args;
        String format;
        if (index < 0) {
            args = new Object[2];
            ArrayUtil.putObjectAndInt(desc, args, 0, index, 1);
            // This path never looks at size, so a negative index is reported even when size is
            // also negative.
            format = decode(0, 28, -5201);
        } else {
            if (size < 0) {
                StringBuilder stringBuilder = SharedHelpers.newStringBuilder();
                // Thrown here instead of returned, so callers that use the message for a bound in
                // checkRange can also end in this range error.
                throw ValueUtil.rangeError(decode(70, 85, -7727), stringBuilder, size);
            }
            args = ObjectArrays.newTriple();
            args[0] = desc;
            ArgArrays.putInts(args, index, 1, size, 2);
            format = decode(28, 70, -2541);
        }
        // The message is only returned. Callers throw it.
        return IndexMessageFormatter.format(format, args);
    }

    /**
     * Passes only when 0 <= index < size. Any other input throws, and the ints in the message are
     * the values as given.
     */
    public static void checkIndex(int index, int size) {
        if (index >= 0 && index < size) {
            return;
        }
        // Decoded only once the index has failed, which keeps the passing path free of string
        // work.
        String desc = decode(85, 90, -1601);
        Object[] args;
        String format;
        if (index >= 0) {
            // Same guard as in indexMessage, repeated because the message here is built inline.
            if (size < 0) {
                StringBuilder stringBuilder = SharedHelpers.newStringBuilder();
                throw ValueUtil.rangeError(decode(90, 105, -1185), stringBuilder, size);
            }
            args = ObjectArrays.newTriple();
            args[0] = desc;
            ArgArrays.putInts(args, index, 1, size, 2);
            // For index 5 and size 3 this format receives the description, 5 and 3.
            format = decode(133, 168, -565);
        } else {
            args = new Object[2];
            ArrayUtil.putObjectAndInt(desc, args, 0, index, 1);
            // A negative index gets the shorter format, with no size argument.
            format = decode(105, 133, -7942);
        }
        throw ExceptionFactory2.create(IndexMessageFormatter.format(format, args));
    }

    /**
     * Passes when 0 <= start <= end <= size. The failure checks run in order: start, then end,
     * then their order.
     */
    public static void checkRange(int start, int end, int size) {
        String format;
        if (start >= 0) {
            if (end >= start && end <= size) {
                return;
            }
            if (start <= size) {
                // Here both bounds lie inside [0, size], so end must be below start. For example,
                // start 3 and end 1 with size 4.
                if (end >= 0 && end <= size) {
                    Object[] args = ArrayFactory.newPairArray();
                    FirstIntArg.set(args, end);
                    SecondIntArg.set(args, start);
                    // Filled with end in the first slot and start in the second.
                    format = IndexMessageFormatter.format(decode(179, 232, -4870), args);
                } else {
                    // An end beyond size, or a negative end, is reported on its own.
                    format = indexMessage(end, size, decode(232, 241, -7446));
                }
            } else {
                format = indexMessage(start, size, decode(168, 179, -7446));
            }
        } else {
            // A negative start gets the same report as a start beyond size, through indexMessage.
            format = indexMessage(start, size, decode(168, 179, -7446));
        }
        throw ExceptionFactory2.create(format);
    }
}
