package app.media;

public abstract class EqualityUtil {
    // Null-safe equals: two nulls are equal.
    public static boolean equal(Object first, Object second) {
        return first == null ? second == null : first.equals(second);
    }

    public static boolean areEqual(Object first, Object second) {
        return equal(first, second);
    }
}
