package app.media;

/** The image an ImageResult asks for: its metadata, null until known. */
public final class RequestedImage {
    public ImageMetadata metadata;
}
