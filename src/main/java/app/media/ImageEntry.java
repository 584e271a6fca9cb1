package app.media;

/** An image entry; it is written as a fixed mark. */
public final class ImageEntry extends Entry {
}
