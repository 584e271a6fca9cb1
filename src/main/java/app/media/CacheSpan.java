package app.media;

import java.io.File;

/**
 * A span of a cached resource: its key, its position and length in the resource, when it was last
 * touched, and the file that holds it; a hole (not cached) has no file.
 */
public final class CacheSpan {
    public final File file;
    public final String key;
    public final long position;
    public final long length;
    public final long lastTouchTimestamp;
    public final boolean isCached;

    public CacheSpan(File file, String key, long position, long length, long lastTouchTimestamp, boolean isCached) {
        this.file = file;
        this.key = key;
        this.position = position;
        this.length = length;
        this.lastTouchTimestamp = lastTouchTimestamp;
        this.isCached = isCached;
    }
}
