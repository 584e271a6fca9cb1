package garteto.cache

/** A colour parameter of an effect: its name and its ARGB value. */
data class CacheSource(val name: String, val color: Int)
