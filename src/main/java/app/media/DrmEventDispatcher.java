package app.media;

/**
 * The dispatcher of a DRM session manager's events.
 */
public final class DrmEventDispatcher {
}
