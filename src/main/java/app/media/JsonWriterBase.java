package app.media;

/**
 * Small value helpers of the media code.
 */
public final class JsonWriterBase {
    private JsonWriterBase() {
    }

    /** The int value of a boxed number. */
    public static int toInt(Object value) {
        return ((Number) value).intValue();
    }
}
