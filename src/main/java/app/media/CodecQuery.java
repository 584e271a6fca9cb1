package app.media;

/** How a codec factory looks codecs up: DEFAULT, the platform's codec list in its own order. */
public final class CodecQuery {
    public static final CodecQuery DEFAULT = new CodecQuery();

    private CodecQuery() {
    }
}
