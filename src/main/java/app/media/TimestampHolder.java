package app.media;

/** The timestamp of a source's newest image; read and written under its own lock. */
public final class TimestampHolder {
    public long timestamp;
}
