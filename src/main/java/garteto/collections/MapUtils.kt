package garteto.collections

/**
 * Map helpers of the app code.
 */
object MapUtils {
    /** A one-entry map of the pair's key and value. */
    @JvmStatic
    fun <K, V> toMap(pair: Pair<K, V>): Map<K, V> = mapOf(pair)
}
