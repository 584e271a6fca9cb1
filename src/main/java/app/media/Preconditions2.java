/*
 * Builds the messages for failed index and range checks and throws an exception made by
 * ExceptionFactory2 when a check fails. badPositionIndex picks a template and an argument array by
 * which bound was broken, and formats them with MessageFormatter. checkElementIndex and
 * checkPositionIndexes either reuse it or build their own message. All message text sits
 * XOR-encoded in one shared short table, and each call decodes its own slice with its own key.
 */
package app.media;

public abstract class Preconditions2 {
    /**
     * Every message of this class is stored back to back here; the [start, end) bounds and keys
     * passed to decode below must match where each message sits in the table.
     */
    private static short[] encoded = {-7902, -7820, -7897, -7889, -7902, -7820, -7890, -7897, -7830, -7822, -7820, -7821, -7897, -7831, -7832, -7821, -7897, -7835, -7838, -7897, -7831, -7838, -7840, -7834, -7821, -7826, -7823, -7838, -4035, -3989, -4040, -4048, -4035, -3989, -4047, -4040, -3979, -3987, -3989, -3988, -4040, -3978, -3977, -3988, -4040, -3974, -3971, -4040, -3969, -3990, -3971, -3975, -3988, -3971, -3990, -4040, -3988, -3984, -3975, -3978, -4040, -3989, -3983, -3998, -3971, -4040, -4048, -4035, -3989, -4047, -301, -296, -294, -292, -311, -300, -309, -296, -355, -306, -300, -313, -296, -377, -355, -148, -149, -159, -160, -131, -9944, -9949, -9951, -9945, -9934, -9937, -9936, -9949, -9882, -9931, -9937, -9924, -9949, -9860, -9882, -6845, -6891, -6842, -6834, -6845, -6891, -6833, -6842, -6901, -6893, -6891, -6894, -6842, -6904, -6903, -6894, -6842, -6908, -6909, -6842, -6904, -6909, -6911, -6905, -6894, -6897, -6896, -6909, -1461, -1507, -1458, -1466, -1461, -1507, -1465, -1458, -1533, -1509, -1507, -1510, -1458, -1524, -1525, -1458, -1534, -1525, -1507, -1507, -1458, -1510, -1530, -1521, -1536, -1458, -1507, -1529, -1516, -1525, -1458, -1466, -1461, -1507, -1465, -2635, -2638, -2649, -2636, -2638, -2586, -2641, -2648, -2654, -2653, -2626, -8593, -8604, -8594, -8662, -8605, -8604, -8594, -8593, -8590, -8662, -8670, -8657, -8583, -8669, -8662, -8601, -8577, -8583, -8578, -8662, -8604, -8603, -8578, -8662, -8600, -8593, -8662, -8602, -8593, -8583, -8583, -8662, -8578, -8606, -8597, -8604, -8662, -8583, -8578, -8597, -8584, -8578, -8662, -8605, -8604, -8594, -8593, -8590, -8662, -8670, -8657, -8583, -8669, -4652, -4641, -4651, -4719, -4648, -4641, -4651, -4652, -4663};

    // XOR-decodes the range [start, end) of the encoded table
    private static String decode(int start, int end, int key) {
        char[] chars = new char[end - start];
        for (int i = 0; i < end - start; i++) {
            // Each short is narrowed to a char before the XOR, so only its low 16 bits take part.
            chars[i] = (char)(((char)encoded[start + i]) ^ key);
        }
        return new String(chars);
    }

    /**
     * Returns the message for an out-of-range position rather than throwing it. A negative index
     * is reported before a negative size is looked at. A negative size is itself an error and
     * throws from here. For example, index 7 with size 5 takes the last branch with the arguments
     * desc, 7 and 5.
     */
    public static String badPositionIndex(int index, int size, String desc) {
        String template;
        Object[] args;
        if (index < 0) {
            args = new Object[2];
            template = decode(0, 28, -7929);
            // Fills the two-slot array from desc and index at positions 0 and 1.
            ArrayUtil.setObjectAt(desc, args, 0, index, 1);
        } else if (size < 0) {
            StringBuilder builder = StringBuilders.newBuilder();
            throw StringBuilderUtil.buildException(decode(70, 85, -323), builder, size);
        } else {
            // Three-slot form: desc and index as in the first branch, then size at position 2.
            args = ArrayFactory2.newArgs();
            args[0] = desc;
            ArrayFill.putArgs(args, index, 1, size, 2);
            template = decode(28, 70, -4072);
        }
        return MessageFormatter.format(template, args);
    }

    /**
     * Passes only when 0 <= index < size. Index -1 formats two arguments, and index 5 with size 3
     * formats three. Index 0 with size -2 fails index >= size, reaches the last branch and throws
     * from the size check.
     */
    public static void checkElementIndex(int index, int size) {
        String template;
        Object[] args;
        if (index < 0 || index >= size) {
            String desc = decode(85, 90, -251);
            if (index < 0) {
                args = new Object[2];
                template = decode(105, 133, -6810);
                ArrayUtil.setObjectAt(desc, args, 0, index, 1);
            } else if (size >= 0) {
                args = ArrayFactory2.newArgs();
                args[0] = desc;
                ArrayFill.putArgs(args, index, 1, size, 2);
                template = decode(133, 168, -1426);
            } else {
                StringBuilder builder = StringBuilders.newBuilder();
                throw StringBuilderUtil.buildException(decode(90, 105, -9914), builder, size);
            }
            throw ExceptionFactory2.newException(MessageFormatter.format(template, args));
        }
    }

    /**
     * Passes when 0 <= start <= end <= size. A start outside [0, size] is reported first. For
     * example, start 2, end 1, size 5 reaches the two-argument message with end, then start. Start
     * 6 or end 7 with size 5 goes to badPositionIndex.
     */
    public static void checkPositionIndexes(int start, int end, int size) {
        String message;
        if (start < 0 || end < start || end > size) {
            if (start >= 0 && start <= size) {
                if (end < 0 || end > size) {
                    message = badPositionIndex(end, size, decode(232, 241, -4687));
                } else {
                    Object[] args = ArgLists.newArgList();
                    ArgIntAppender.appendArg(args, end);
                    ArrayFiller.pushArg(args, start);
                    message = MessageFormatter.format(decode(179, 232, -8694), args);
                }
            } else {
                message = badPositionIndex(start, size, decode(168, 179, -2618));
            }
            throw ExceptionFactory2.newException(message);
        }
    }

    public static void checkArgument(boolean valid, String message) {
        Checks.checkArgument(valid, message);
    }

    /**
     * Returns its argument so a caller can check and assign in one expression.
     */
    public static <T> T checkNotNull(T reference) {
        Checks.checkNotNull(reference);
        return reference;
    }
}
