package app.media;

/**
 * Argument and hash arrays of fixed sizes.
 */
public final class ArrayHelpers {
    private ArrayHelpers() {
    }

    public static Object[] newPair() {
        return new Object[2];
    }

    public static Object[] newArrayOfThree() {
        return new Object[3];
    }

    public static void setInt(Object[] args, int value, int index) {
        args[index] = value;
    }

    /** The bytes, each written by the transform, joined with the separator. */
    public static String joinToString(String separator, kotlin.jvm.functions.Function1 transform, byte[] bytes) {
        return ArrayUtils.encodeBytes(separator, transform, bytes);
    }
}
