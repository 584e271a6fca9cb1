package app.media;

/**
 * Names one camera setting. Keys are compared by identity; the name is for logs.
 */
public final class CameraKey {
    public final String name;

    public CameraKey(String name) {
        this.name = name;
    }

    @Override
    public String toString() {
        return this.name;
    }
}
