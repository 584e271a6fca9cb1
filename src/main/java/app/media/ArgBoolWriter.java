package app.media;

/**
 * Turns checked failures into unchecked ones.
 */
public final class ArgBoolWriter {
    private ArgBoolWriter() {}

    /** An unchecked exception with the failure as its cause. */
    public static RuntimeException wrap(Exception exception) {
        return new RuntimeException(exception);
    }
}
