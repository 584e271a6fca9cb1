package app.media;

/**
 * Steps of the generated hashCode methods: each field's hash is added and the sum moved on by 31.
 */
public final class ObjectUtils {
    private ObjectUtils() {
    }

    public static int startHash(Object value) {
        return HashCodes.hashOf(value) * 31;
    }

    public static int addStringHash(String value, int hash) {
        return (hash + HashCodes.hashOf(value)) * 31;
    }

    public static int objectHash(Object value) {
        return HashCodes.hashOf(value);
    }
}
