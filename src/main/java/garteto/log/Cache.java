package garteto.log;

/** The key that an image-pipeline cache stores a result under (Fresco's CacheKey). */
public interface Cache extends com.facebook.cache.common.CacheKey {
}
