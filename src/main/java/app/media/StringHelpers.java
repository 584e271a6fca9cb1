package app.media;

/**
 * Builder helpers of the media code's log lines.
 */
public final class StringHelpers {
    private StringHelpers() {
    }

    private static String end(StringBuilder builder, Object... parts) {
        for (Object part : parts) {
            builder.append(part);
        }
        return builder.toString();
    }

    public static StringBuilder newBuilder() {
        return new StringBuilder();
    }

    public static StringBuilder newStringBuilder() {
        return new StringBuilder();
    }

    public static String build(StringBuilder builder) {
        return builder.toString();
    }

    public static String appendAndBuild(Object text, StringBuilder builder) {
        return end(builder, text);
    }

    public static String appendToString(Object text, StringBuilder builder) {
        return end(builder, text);
    }

    public static String appendLabeledToString(Object value, Object label, StringBuilder builder) {
        return end(builder, label, value);
    }

    public static String appendUuidAndBuild(Object uuid, Object label, StringBuilder builder) {
        return end(builder, label, uuid);
    }

    public static String appendAllAndBuild(Object label, Object name, StringBuilder builder) {
        return end(builder, label, name);
    }

    public static String concat(Object prefix, Object segment, int length) {
        return String.valueOf(prefix) + segment + length;
    }
}
