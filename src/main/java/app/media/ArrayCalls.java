package app.media;

/**
 * Array helpers of the collection code: the shared empty array and the null-argument failure.
 */
public final class ArrayCalls {
    private static final Object[] EMPTY = new Object[0];

    private ArrayCalls() {
    }

    public static Object[] emptyArray() {
        return EMPTY;
    }

    public static NullPointerException nullArgument() {
        return new NullPointerException();
    }
}
