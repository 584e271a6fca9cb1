package app.media;

/**
 * A DRM session manager's listener on its host.
 */
public final class HostListener {
    public final DrmSessionManager manager;

    public HostListener(DrmSessionManager manager) {
        this.manager = manager;
    }
}
