package app.media;

/**
 * The sink of an unquoted literal: its text goes out as it is, unless it is quoted (a map key).
 */
public final class JsonPrettySink extends JsonSink {
    public final boolean quoted;

    public JsonPrettySink(JsonTextBuffer writer, boolean quoted) {
        super(writer);
        this.quoted = quoted;
    }

    @Override
    public void printQuoted(String value) {
        if (quoted) {
            super.printQuoted(value);
        } else {
            writer.write(value);
        }
    }
}
