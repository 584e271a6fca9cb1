package app.media;

/**
 * The last step of a record's hash chain: the value's hash (0 for null) added to the hash so far.
 */
public final class HashUtil {
    private HashUtil() {
    }

    public static int hashNext(Object value, int hash) {
        return hash + (value == null ? 0 : value.hashCode());
    }
}
