package app.media;

/**
 * A DRM session that failed to open; a session manager releases it without any teardown.
 */
public final class FailedSession implements DrmSessionHandle {
}
