package app.media;

/** Appends labels: its own to an error report (LabelFormatter.java), or labelled values to a message. */
public interface LabelAppender {

    void appendLabel(ErrorReport report);

    /** Appends the prefix, the first value, the label and the second value. */
    static StringBuilder appendLabeled(String prefix, String label, StringBuilder builder, int first, int second) {
        return builder.append(prefix).append(first).append(label).append(second);
    }

    /** Appends the label to the text. */
    static void appendLabel(StringBuilder builder, String label) {
        builder.append(label);
    }
}
