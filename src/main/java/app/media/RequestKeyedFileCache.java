package app.media;

import java.util.Map;

/**
 * A KeyedFileCache that picks its cache by the request's storage key (KeyedFileCache.getCacheKey).
 */
public class RequestKeyedFileCache extends KeyedFileCache {
    public RequestKeyedFileCache(Map<Object, FileCache> cachesByKey) {
        super(cachesByKey);
    }
}
