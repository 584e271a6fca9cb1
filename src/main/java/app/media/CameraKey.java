package app.media;

/**
 * Names one camera setting. Keys are compared by identity; the name is for logs.
 */
public final class CameraKey extends CapabilityKey {
    public CameraKey(String name) {
        super(name);
    }
}
