package app.media;

/**
 * The callbacks that a service client hands its device's news to: the device of a UUID, and the link's mode.
 */
public final class ServiceListeners {
    public UuidCallback uuidCallback;
    public ModeCallback modeCallback;
}
