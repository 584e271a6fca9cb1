package app.media;

/**
 * Finishes messages under construction.
 */
public final class MessageFinisher {
    private MessageFinisher() {}

    /** The builder's text, after the prefix when one is given. */
    public static String buildString(String prefix, StringBuilder builder) {
        if (prefix != null) {
            builder.insert(0, prefix);
        }
        return builder.toString();
    }
}
