// Stand-in for the camera core AR delivery library's stash-backed file cache (not served): the model archives kept in a file stash.
package com.facebook.cameracore.ardelivery.xplatcache.stash;

import com.facebook.stash.core.FileStash;

/** The AR delivery's files kept in a file stash under their ids. */
public class StashARDFileCache {
    private final FileStash fileStash;

    public StashARDFileCache(long cacheLimit, FileStash fileStash) {
        this.fileStash = fileStash;
    }

    public boolean contains(String id) {
        return fileStash.hasKey(id);
    }

    public boolean remove(String id) {
        return fileStash.remove(id);
    }
}
