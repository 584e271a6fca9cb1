package app.media;

import java.io.File;

/** A model file found in a disk cache, under the name it was stored by. */
public final class CachedModelEntry {
    public final String name;
    public final File file;

    public CachedModelEntry(String name, File file) {
        this.name = name;
        this.file = file;
    }
}
