package app.media;

/**
 * Message building: a label followed by the value it names.
 */
public final class BuilderHelper {
    private BuilderHelper() {
    }

    public static void appendWithLabel(Object value, String label, StringBuilder builder) {
        builder.append(label).append(value);
    }
}
