package app.media;

import kotlin.Lazy;

/**
 * The base of a screen that view models are made for: the provider of its context (an AppHolder)
 * and the cache directory that it hands them.
 */
public abstract class CacheBase {
    public Lazy contextProvider;
    public CacheDirectory cacheDirectory;
}
