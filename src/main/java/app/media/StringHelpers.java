package app.media;

/**
 * Builder helpers of the media code's log lines: those of StringUtils, and the names that the
 * media code calls them by here.
 */
public final class StringHelpers extends StringUtils {
    private StringHelpers() {
    }

    public static String appendAndBuild(Object text, StringBuilder builder) {
        return appendValue(text, builder);
    }

    public static String appendToString(Object text, StringBuilder builder) {
        return appendValue(text, builder);
    }

    public static String appendLabeledToString(Object value, Object label, StringBuilder builder) {
        return appendLabeled(value, label, builder);
    }

    public static String appendUuidAndBuild(Object uuid, Object label, StringBuilder builder) {
        return appendLabeled(uuid, label, builder);
    }

    public static String appendAllAndBuild(Object label, Object name, StringBuilder builder) {
        return appendLabeled(name, label, builder);
    }

    public static String concat(Object prefix, Object segment, int length) {
        return String.valueOf(prefix) + segment + length;
    }
}
