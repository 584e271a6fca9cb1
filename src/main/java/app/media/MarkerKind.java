package app.media;

/** A value that marks one kind of state; equality, hash and text are the marker's own. */
public interface MarkerKind {
}
