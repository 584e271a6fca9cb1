package common

/**
 * Hash-code steps of the generated equals and hashCode methods.
 */
object LayerUtils {
    // Adds value's hash (0 for null) to the running hash, then multiplies by factor for the next field.
    @JvmStatic
    fun accumulateHash(hash: Int, factor: Int, value: Any?): Int = (hash + (value?.hashCode() ?: 0)) * factor
}
