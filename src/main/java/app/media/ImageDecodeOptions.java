package app.media;

/**
 * Options for decoding an image; one shared instance stands in {@link Globals#imageOptions}.
 */
public final class ImageDecodeOptions {
}
