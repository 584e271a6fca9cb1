package app.media;

/**
 * Small helpers of the media code for options and log builders.
 */
public final class ConfigHelper {
    private ConfigHelper() {
    }

    /** Checks that the argument at {@code index} is not null and starts a log builder. */
    public static StringBuilder checkedBuilder(Object value, int index) {
        if (value == null) {
            throw new NullPointerException("Argument " + index + " is null");
        }
        return new StringBuilder();
    }

    /** A builder that starts with the first {@code length} characters of {@code text}. */
    public static StringBuilder prefixBuilder(String text, int length) {
        return new StringBuilder(text == null ? "" : text.substring(0, Math.min(length, text.length())));
    }

    /** The option's boolean value, or {@code fallback} when it is not set. */
    public static boolean booleanOr(Object option, boolean fallback) {
        return option instanceof Boolean ? (Boolean) option : fallback;
    }

    /** The first of two ints that go together (a width). */
    public static int firstInt(FeatureEntry entry) {
        return ((Number) entry.first).intValue();
    }
}
