package app.media;

/** The source that owns a service descriptor or a snapshot request. */
public interface SourceRef {
}
