package app.media;

/**
 * A media format: its name and its encoding settings.
 */
public final class FormatSpec {
    public final String name;
    public final Buffer2 buffer;

    public FormatSpec(String name, Buffer2 buffer) {
        this.name = name;
        this.buffer = buffer;
    }
}
