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

    /** A new JSON object for the entries of the given container, which the caller puts in one by one. */
    public static org.json.JSONObject toJsonObject(Object container) {
        return new org.json.JSONObject();
    }
}
