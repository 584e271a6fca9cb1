package app.media;

/** Where an image comes from. */
public abstract class ImageUri {
}
