package app.media;

/**
 * The JSON null value.
 */
public final class JsonNullValue extends WriterEntry {
    public static final JsonNullValue INSTANCE = new JsonNullValue();

    private JsonNullValue() {
    }

    @Override
    public String toString() {
        return "Null";
    }
}
