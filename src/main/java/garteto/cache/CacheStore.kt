package garteto.cache

/**
 * The local store that a presenter reads cached data from.
 */
interface CacheStore
