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
}
