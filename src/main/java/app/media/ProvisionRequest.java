package app.media;

/**
 * A DRM provisioning request, which a session's request handler sends on.
 */
public final class ProvisionRequest {
}
