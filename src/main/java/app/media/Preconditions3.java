/*
 * Static checks that return when their condition holds and otherwise throw. checkIndex and the
 * null and boolean checks get their exceptions from ExceptionFactory2, while checkNonnegative
 * constructs its own.
 */
package app.media;

public abstract class Preconditions3 {
    /**
     * Read only by decodeString. It holds the format pattern used by checkIndex.
     */
    private static short[] encodedChars = new short[]{-8609, -8584, -8590, -8589, -8594, -8660, -8650, -8653, -8590, -8648, -8650, -8635, -8606, -8585, -8604, -8606, -8660, -8650, -8653, -8590, -8648, -8650, -8614, -8577, -8581, -8577, -8606, -8660, -8650, -8653, -8590};

    // Decodes the XOR-encoded characters in [p1, p2) with key p3.
    private static String decodeString(int p1, int p2, int p3) {
        char[] dst = new char[p2 - p1];
        int i = 0;
        while (i < (p2 - p1)) {
            dst[i] = (char)(encodedChars[p1 + i] ^ p3);
            i++;
        }
        return new String(dst);
    }

    /**
     * Accepts 0 <= index < size. With size 3, indexes 0, 1 and 2 pass while -1 and 3 throw. A size
     * of 0 or less rejects every index.
     */
    public static void checkIndex(int index, int size) {
        if (index >= 0 && index < size) {
            return;
        }
        // The rejected index, 0 and size are placed into the argument array for the pattern, so
        // the message reports the index against the bounds 0 and size.
        Object[] args = FormatArrays.newArray();
        ArrayValues.setInt(args, index, 0);
        FormatArgs.setSecondInt(args, 0);
        FormatArgs.setThirdInt(args, size);
        String msg = String.format(decodeString(0, 31, -8682), args);
        throw ExceptionFactory2.newIllegalArgument(msg);
    }

    /**
     * Accepts zero and above; a negative value ends in an IllegalArgumentException naming it.
     */
    public static void checkNonnegative(int value, String name) {
        if (value >= 0) {
            return;
        }
        throw new IllegalArgumentException(name + " cannot be negative: " + value);
    }

    public static void checkNotNull(Object ref) {
        if (ref != null) {
            return;
        }
        throw ExceptionFactory2.newNullPointer();
    }

    /**
     * A false condition is reported as an illegal-state exception.
     */
    public static void requireTrue(boolean ok) {
        if (ok) {
            return;
        }
        throw ExceptionFactory2.newIllegalState();
    }

    /**
     * The inverse check: a true condition ends in an assertion error rather than an illegal-state
     * exception.
     */
    public static void requireFalse(boolean ok) {
        if (!ok) {
            return;
        }
        throw ExceptionFactory2.newAssertion();
    }
}
