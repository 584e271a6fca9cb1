package app.media;

/** Ends a to-string piece whose last value is a long. */
public final class LongText {
    private LongText() {
    }

    /** Appends the long to the builder and gives the text. */
    public static String close(StringBuilder builder, long value) {
        return builder.append(value).toString();
    }
}
