package app.media;

/** Appends arrays to text. */
public final class ArrayText {
    private ArrayText() {
    }

    /** Appends the values, separated by commas. */
    public static void appendAll(StringBuilder builder, Object[] values) {
        for (int i = 0; i < values.length; i++) {
            if (i > 0) {
                builder.append(", ");
            }
            builder.append(values[i]);
        }
    }
}
