package app.media;

/**
 * Base of the subtitle format parsers: a name, and the parse of one sample's bytes into a subtitle.
 */
public abstract class SubtitleParser {
    private final String name;

    protected SubtitleParser(String name) {
        this.name = name;
    }

    public final String getName() {
        return this.name;
    }

    /**
     * Parses the first length bytes of data.
     */
    public abstract Subtitle parse(byte[] data, int length);
}
