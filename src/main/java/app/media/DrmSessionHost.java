package app.media;

/**
 * What a DRM session manager is created for: it takes the manager's listener.
 */
public interface DrmSessionHost {
    void addListener(HostListener listener);
}
