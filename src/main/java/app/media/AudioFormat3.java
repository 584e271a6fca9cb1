package app.media;

import java.io.File;

/** The listener of an export that is told of each file it starts writing and each chunk it finishes. */
public interface AudioFormat3 {
    void onFileReady(File file, long size);

    void onItem(CacheEntry cacheEntry);
}
