package app.media;

/**
 * Appends several texts to a builder in one call.
 */
public final class StringAppends {
    private StringAppends() {
    }

    /** Appends the three texts in order; hands on to ValueUtil.appendTemplate. */
    public static void appendEach(String first, String second, String third, StringBuilder builder) {
        ValueUtil.appendTemplate(first, second, third, builder);
    }
}
