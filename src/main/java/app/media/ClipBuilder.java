package app.media;

/** Builds a media item's clipping, of the kind given. */
public final class ClipBuilder {
    public ClipBuilder(int kind) {
    }
}
