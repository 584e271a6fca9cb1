package app.media;

/** A media item's metadata; EMPTY is the item that has none. */
public final class MediaMetadataInfo {
    public static final MediaMetadataInfo EMPTY = new MediaMetadataInfo();
}
