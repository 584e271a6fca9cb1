package app.media;

/**
 * The sink of an unsigned number's value: the writer prints the number unsigned, in quotes when
 * quoted (a map key).
 */
public final class JsonQuotingSink extends JsonSink {
    public final boolean quoted;

    public JsonQuotingSink(JsonTextBuffer writer, boolean quoted) {
        super(writer);
        this.quoted = quoted;
    }
}
