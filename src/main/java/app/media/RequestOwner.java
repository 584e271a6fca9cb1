package app.media;

/** The owner that a capture request is made for. */
public interface RequestOwner {
}
