package app.media;

/**
 * Appends text to a message under construction.
 */
public final class AppendHelper {
    private AppendHelper() {}

    public static StringBuilder appendTo(StringBuilder builder, String text) {
        return builder.append(text);
    }
}
