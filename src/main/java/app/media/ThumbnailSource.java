package app.media;

/** Work that gives a thumbnail of an image request's source; its tasks keep it. */
public interface ThumbnailSource {
}
