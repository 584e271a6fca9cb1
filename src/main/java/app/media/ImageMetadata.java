package app.media;

/** What is known of a requested image (RequestedImage); RequestParamsBuilder passes it on as it is. */
public final class ImageMetadata {
}
