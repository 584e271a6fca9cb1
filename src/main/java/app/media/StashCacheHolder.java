package app.media;

import com.facebook.cameracore.ardelivery.xplatcache.stash.StashARDFileCache;
import com.facebook.stash.core.FileStash;

/**
 * Holds the file stash that the AR delivery's asset files are kept in (StashFileCache.java), its size limit, and
 * the model file cache over it, made once by the first model cache that needs it.
 */
public class StashCacheHolder extends ModelStashHolder {
    public final FileStash fileStash;
    public final long cacheLimit;
    public StashARDFileCache fileCache;

    public StashCacheHolder(FileStash fileStash, long cacheLimit) {
        this.fileStash = fileStash;
        this.cacheLimit = cacheLimit;
    }
}
