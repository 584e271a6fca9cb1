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
     * Parses the first length bytes of data. A parser that only names its format and its timing
     * pattern parses nothing.
     */
    public Subtitle parse(byte[] data, int length) {
        throw new UnsupportedOperationException(this.name + " does not parse subtitles");
    }
}
