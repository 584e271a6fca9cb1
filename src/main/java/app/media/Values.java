package app.media;

/**
 * Unboxing of the values that calls return as objects.
 */
public final class Values {
    private Values() {
    }

    public static long unboxLong(Object value) {
        return ((Number) value).longValue();
    }

    /** The first step of a hash: the value's hash (0 for null) times 31. */
    public static int hashStart(Object value) {
        return HashCodes.seedHash(value);
    }

    /** Whether the setting applied for the key is true. */
    public static boolean getBoolean(SettingKey key, CameraSettings settings) {
        return Boolean.TRUE.equals(settings.get(key));
    }

    /** An exception whose message is the text followed by the number, built in the builder. */
    public static RuntimeException newException(String text, StringBuilder builder, int number) {
        return StringBuilderUtil.formatError(text, builder, number);
    }

    /** The number, boxed; hands on to CommonHelpers.boxInt. */
    public static Object wrap(int value) {
        return CommonHelpers.boxInt(value);
    }
}
