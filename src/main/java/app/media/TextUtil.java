package app.media;

/** Text shortened for logs. */
public final class TextUtil {
    private TextUtil() {
    }

    /** The text cut to its first {@code length} characters, marked with "..." when it was longer. */
    public static String abbreviate(String text, int length) {
        if (text == null || text.length() <= length) {
            return text;
        }
        return text.substring(0, length) + "...";
    }

    public static StringBuilder newStringBuilder() {
        return new StringBuilder();
    }

    /** The label and then the value, appended to the builder, as text. */
    public static String appendAndBuild(Object value, String label, StringBuilder builder) {
        return builder.append(label).append(value).toString();
    }
}
