package app.media;

/**
 * An attribute that a component sets on the content it mounts.
 */
public interface MountAttribute {
    /** Writes this attribute into the mount data of content built at the given origin. */
    void apply(MountData mountData, PathOrigin rendererContext);
}
