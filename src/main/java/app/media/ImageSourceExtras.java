package app.media;

/** What an image source carries beside its URI. */
public final class ImageSourceExtras {
}
