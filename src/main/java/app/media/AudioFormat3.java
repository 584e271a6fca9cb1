package app.media;

/** The listener of an export that is told of its segments and chunks. */
public interface AudioFormat3 {
}
