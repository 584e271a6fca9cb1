package app.media;

/** Reads a scale value: its x and y in percent (an array, or bare numbers), as factors times the given scale. */
public final class ScaleValueParser implements ValueParser2 {
    public static final ScaleValueParser INSTANCE = new ScaleValueParser();

    private ScaleValueParser() {
    }

    @Override
    public Object parseValue(JsonReader2 reader, float scale) {
        boolean array = reader.peek() == JsonToken2.BEGIN_ARRAY;
        if (array) {
            reader.beginArray();
        }
        float x = (float) reader.nextDouble();
        float y = (float) reader.nextDouble();
        while (reader.hasNext()) {
            reader.skipValue();
        }
        if (array) {
            reader.endArray();
        }
        Scale value = new Scale();
        value.scaleX = x / 100.0f * scale;
        value.scaleY = y / 100.0f * scale;
        return value;
    }
}
