package app.media;

/**
 * equals helpers of the media code.
 */
public final class EqualityUtil2 {
    private EqualityUtil2() {
    }

    /** Whether both objects are of the same class. */
    public static boolean isSameType(Object self, Object other) {
        return other != null && self.getClass() == other.getClass();
    }

    public static boolean sameClass(Object self, Object other) {
        return other != null && self.getClass() == other.getClass();
    }

    public static Object newToken() {
        return new Object();
    }

    // Slots of a key-value pair array that a map is built from.

    public static void fillEntry(String key, String value, Pair4[] pairs) {
        pairs[0] = new Pair4(key, value);
    }

    public static void fillEntryKey(String key, String value, Pair4[] pairs) {
        pairs[1] = new Pair4(key, value);
    }

    public static void fillEntryValue(String key, String value, Pair4[] pairs) {
        pairs[2] = new Pair4(key, value);
    }

    public static void setFirstEntry(String key, String value, Pair4[] pairs) {
        pairs[0] = new Pair4(key, value);
    }

    public static void setSecondEntry(String key, String value, Pair4[] pairs) {
        pairs[1] = new Pair4(key, value);
    }
}
