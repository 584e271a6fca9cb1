package app.media;

/** The kind of a scheduled event. */
public interface EventKind {
}
