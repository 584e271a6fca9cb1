package app.media;

/**
 * A media format: its name and its encoding settings.
 */
public final class FormatSpec {
    public final String name;
    public final VideoEncodingSettings buffer;

    public FormatSpec(String name, VideoEncodingSettings buffer) {
        this.name = name;
        this.buffer = buffer;
    }
}
