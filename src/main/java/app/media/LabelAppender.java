package app.media;

/** Appends labelled values to a message. */
public interface LabelAppender {
    /** Appends the prefix, the first value, the label and the second value. */
    static StringBuilder appendLabeled(String prefix, String label, StringBuilder builder, int first, int second) {
        return builder.append(prefix).append(first).append(label).append(second);
    }
}
