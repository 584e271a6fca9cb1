package garteto.settings

/**
 * Whole numbers kept under string keys, in a main and a fallback pair of slots; a missing key reads
 * as 0. The usage counters name the same two pairs count and countSecond.
 */
interface IntStore {
    fun writeInt(value: Int, key: String)

    fun readInt(key: String): Int

    fun readIntFallback(key: String): Int

    fun writeIntFallback(value: Int, key: String)

    fun count(key: String): Int = readInt(key)

    fun count(value: Int, key: String) = writeInt(value, key)

    fun countSecond(key: String): Int = readIntFallback(key)

    fun countSecond(value: Int, key: String) = writeIntFallback(value, key)
}
