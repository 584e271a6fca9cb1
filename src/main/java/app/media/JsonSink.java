package app.media;

/**
 * Where a JSON writer prints: its text, and whether the next item is the first of its scope (and so
 * gets no comma before it).
 */
public class JsonSink {
    public final JsonTextBuffer writer;
    public boolean atStart = true;

    public JsonSink(JsonTextBuffer writer) {
        this.writer = writer;
    }

    public void print(char c) {
        writer.writeChar(c);
    }

    public void printQuoted(String value) {
        writer.writeQuoted(value);
    }
}
