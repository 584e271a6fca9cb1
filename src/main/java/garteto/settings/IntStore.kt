package garteto.settings

/** Reads and writes int settings by key, with a second pair for the fallback values (PreferenceIntStore). */
interface IntStore {

    fun writeInt(value: Int, key: String)

    fun readInt(key: String): Int

    fun readIntFallback(key: String): Int

    fun writeIntFallback(value: Int, key: String)
}
