package app.media;

/**
 * Appends several texts to a builder in one call.
 */
public final class StringAppends {
    private StringAppends() {
    }

    /** Appends the three texts in order. */
    public static void appendEach(String first, String second, String third, StringBuilder builder) {
        builder.append(first);
        builder.append(second);
        builder.append(third);
    }
}
