package app.media;

/**
 * A native library that a source unpacked, by its file name.
 */
public final class SoDependency {
    public final String name;

    public SoDependency(String name) {
        this.name = name;
    }

    @Override
    public String toString() {
        return name;
    }
}
