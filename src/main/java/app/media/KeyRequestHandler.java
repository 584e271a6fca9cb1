package app.media;

/**
 * What a DRM session manager hands its key and provisioning requests to.
 */
public interface KeyRequestHandler {
}
