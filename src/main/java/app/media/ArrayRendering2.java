package app.media;

/**
 * Arguments for formatted messages.
 */
public final class ArrayRendering2 {
    private ArrayRendering2() {
    }

    public static Object[] asArgs(Object value) {
        return ArrayUtil.arrayOf(value);
    }
}
