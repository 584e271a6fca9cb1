package app.media;

/**
 * Common base of a closed family of value types (AtomicFlags.java CacheEntryInfo.java Counters.java ...). Each subtype defines its own equals,
 * hashCode and toString.
 */
public abstract class BaseState {
}
