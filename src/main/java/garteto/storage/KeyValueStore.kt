package garteto.storage

/** The app's preferences: a value stored under a key, read back with a default for a missing key. */
interface KeyValueStore {
    fun put(value: Any, key: String)

    fun get(key: String, default: Any): Any?

    /** Stores the value under the key, as [put] does. */
    fun set(value: Any, key: String) = put(value, key)
}
