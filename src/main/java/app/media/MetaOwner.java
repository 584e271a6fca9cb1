package app.media;

/**
 * The owner that a FrameMeta describes, compared and printed with the frame's other fields.
 */
public interface MetaOwner {
}
