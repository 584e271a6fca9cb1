package app.media;

/**
 * toString and hashCode helpers of the media code's value classes.
 */
public final class DataClassSupport {
    private DataClassSupport() {
    }

    public static StringBuilder newBuilder() {
        return new StringBuilder();
    }

    public static int hashOf(Object value) {
        return value == null ? 0 : value.hashCode();
    }

    /** The first step of a field-by-field hash: the field's hash times 31. */
    public static int firstFieldHash(Object value) {
        return hashOf(value) * 31;
    }

    public static int addFieldHash(Object value, int hash) {
        return (hash + hashOf(value)) * 31;
    }

    public static int addLastHash(Object value, int hash) {
        return hash + hashOf(value);
    }

    public static int addFloatHash(int hash, float value) {
        return (hash + Float.floatToIntBits(value)) * 31;
    }

    public static int addLongHash(long value, int hash) {
        return hash + Long.hashCode(value);
    }
}
