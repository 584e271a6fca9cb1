package garteto.cache;

import java.io.File;

/** A cached split APK: its file and the name it is cached under. */
public abstract class CacheEntry {
    public abstract File getFile();

    public abstract String getName();
}
