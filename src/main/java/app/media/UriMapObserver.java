package app.media;

import android.database.ContentObserver;

/**
 * Watches the content URI of a UriMapCache: on a change the cached map is dropped, so the next getMap reads it afresh.
 */
public final class UriMapObserver extends ContentObserver {
    public final UriMapCache cache;

    public UriMapObserver(UriMapCache cache) {
        super(null);
        this.cache = cache;
    }

    @Override
    public void onChange(boolean selfChange) {
        synchronized (this.cache.mapLock) {
            this.cache.cachedMap = null;
        }
    }
}
