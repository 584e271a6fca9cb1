package app.media;

/** Steps of field-by-field hash codes: each field's hash is added, then the sum is multiplied by 31. */
public final class HashCodes {
    private HashCodes() {
    }

    /** The hash of a value that may be null (0 for null). */
    public static int hashOf(Object value) {
        return value == null ? 0 : value.hashCode();
    }

    public static int nullableHash(Object value) {
        return hashOf(value);
    }

    /** The first step: the value's hash times 31. */
    public static int seedHash(Object value) {
        return hashOf(value) * 31;
    }

    /** The next step: the running hash plus the value's hash, times 31. */
    public static int combineHash(Object value, int hash) {
        return (hash + hashOf(value)) * 31;
    }

    /** The last step for a boolean field: the running hash plus the flag's hash. */
    public static int combineBoolean(int hash, boolean flag) {
        return hash + Boolean.hashCode(flag);
    }
}
