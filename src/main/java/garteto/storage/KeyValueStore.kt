package garteto.storage

/** The app's preferences: a value stored under a key, read back with a default for a missing key. */
interface KeyValueStore {
    fun put(value: Any, key: String)

    fun get(key: String, default: Any): Any?
}
