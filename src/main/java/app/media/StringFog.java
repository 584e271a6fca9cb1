package app.media;

/**
 * Steps of the records' hash chains: each value's hash (0 for null) is added and the sum carried
 * on multiplied by 31.
 */
public final class StringFog {
    private StringFog() {
    }

    public static int hashOf(Object value) {
        return (value == null ? 0 : value.hashCode()) * 31;
    }

    public static int hashNext(Object value, int hash) {
        return (hash + (value == null ? 0 : value.hashCode())) * 31;
    }

    /** Hands on to CollectionUtils.newHashMap. */
    public static java.util.HashMap newHashMap() {
        return CollectionUtils.newHashMap();
    }
}
