package app.media;

/**
 * Writes one "label value" pair of a record's description.
 */
public final class FieldAppender {
    private FieldAppender() {}

    /** Appends the label, which carries its own separator, then the value. */
    public static void appendField(Object value, String label, StringBuilder builder) {
        builder.append(label).append(value);
    }

    public static void append(Object value, String label, StringBuilder builder) {
        builder.append(label).append(value);
    }
}
