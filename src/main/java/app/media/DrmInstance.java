package app.media;

/**
 * The platform DRM that a session manager's sessions run on.
 */
public interface DrmInstance {
    /** The request that provisions this device for the DRM system. */
    ProvisionRequest getProvisionRequest();

    /** Closes the open session of this id. */
    void closeSession(byte[] sessionId);
}
