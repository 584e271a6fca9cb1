package app.media;

/**
 * Names one thing that a camera can do; its name is the capabilities field that holds it. Keys are
 * compared by identity.
 */
public class CapabilityKey {
    public final String name;

    public CapabilityKey(String name) {
        this.name = name;
    }

    @Override
    public String toString() {
        return this.name;
    }
}
