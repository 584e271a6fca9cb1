package app.media;

import java.io.File;

/**
 * A native library that a module index lists: its file, its name and its version.
 */
public final class ResourceEntry {
    public final File file;
    public final String name;
    public final String version;

    public ResourceEntry(File file, String name, String version) {
        this.file = file;
        this.name = name;
        this.version = version;
    }
}
