package app.media;

/** Builds a media item's DRM settings, of the kind given. */
public final class DrmBuilder {
    public DrmBuilder(int kind) {
    }
}
