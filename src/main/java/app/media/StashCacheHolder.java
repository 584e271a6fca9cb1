package app.media;

import com.facebook.stash.core.FileStash;

/**
 * Holds the file stash that the AR delivery's asset files are kept in (StashFileCache.java).
 */
public class StashCacheHolder extends StashHolder2 {
    public final FileStash fileStash;

    public StashCacheHolder(FileStash fileStash) {
        this.fileStash = fileStash;
    }
}
