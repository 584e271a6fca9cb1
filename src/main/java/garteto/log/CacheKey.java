package garteto.log;

import com.facebook.cache.common.SimpleCacheKey;

/** A cache key made of one string (Fresco's SimpleCacheKey). */
public class CacheKey extends SimpleCacheKey implements Cache {
    public CacheKey(String key) {
        super(key);
    }
}
