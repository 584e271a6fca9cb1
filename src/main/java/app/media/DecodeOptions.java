package app.media;

/** How an image source's bytes are decoded. */
public final class DecodeOptions {
}
