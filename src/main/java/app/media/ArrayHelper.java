package app.media;

/**
 * Argument arrays of the log and format calls.
 */
public final class ArrayHelper {
    private ArrayHelper() {
    }

    /** A two-slot array with the value at the index. */
    public static Object[] newArrayWith(Object value, int index) {
        return ArrayFiller.withValueAt(value, index);
    }
}
