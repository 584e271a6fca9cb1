package garteto.keyed

/** An entry kept in key order; its [key] places it. */
interface KeyedEntry {
    val key: Int
}
