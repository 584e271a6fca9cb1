package app.media;

/**
 * Builds a mismatch message: the label, the expected value, the separator, then the value found.
 */
public final class MismatchFormatter {
    private MismatchFormatter() {
    }

    public static void formatInto(String label, String separator, StringBuilder builder, int expected, int actual) {
        builder.append(label).append(expected).append(separator).append(actual);
    }
}
