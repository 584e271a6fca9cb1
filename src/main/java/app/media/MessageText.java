package app.media;

/**
 * Finishes a message under construction with a throwable's own message.
 */
public final class MessageText {
    private MessageText() {}

    /** Appends the separator and the throwable's message, and returns the text. */
    public static String build(String separator, StringBuilder builder, Throwable throwable) {
        builder.append(separator);
        builder.append(throwable.getMessage());
        return builder.toString();
    }
}
