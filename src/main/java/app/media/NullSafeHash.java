package app.media;

/** Hash codes of values that may be null. */
public final class NullSafeHash {
    private NullSafeHash() {
    }

    /** The value's hash code, or 0 for null. */
    public static int hashOf(Object value) {
        return value == null ? 0 : value.hashCode();
    }
}
