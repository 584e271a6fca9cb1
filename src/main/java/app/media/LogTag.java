package app.media;

/**
 * The tag of the part of the media code that a log line or an error comes from.
 */
public final class LogTag {
    public final String name;

    public LogTag(String name) {
        this.name = name;
    }

    @Override
    public String toString() {
        return name;
    }
}
