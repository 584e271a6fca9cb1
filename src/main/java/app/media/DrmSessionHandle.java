package app.media;

/**
 * A DRM session that a session manager hands out and takes back: one that it manages, or one that failed to open.
 * (Not the pool entry that SessionHandle is.)
 */
public interface DrmSessionHandle {
}
