/*
 * Passes only when every rule of `singleCheck` passes and then both of this class's own rules
 * pass. `singleCheck` is `lateinit` and must be set before `isSatisfied` is called. The two map
 * keys come from slices 0–21 and 21–39 of `encodedChars`.
 */
package garteto.conditions

import garteto.collections.CollectionUtils
import garteto.validation.ValidationCheck

class ChainCondition(values: HashMap<String, ValidationCheck<*>?>) : BaseCondition(values) {
    lateinit var singleCheck: SingleCondition

    /**
     * Builds a fresh list on every read, and throws if either key is missing or null.
     */
    override val rules: List<ValidationCheck<*>>
        get() = CollectionUtils.listOf(
            values[decode(0, 21, 7712)]!!,
            values[decode(21, 39, 6990)]!!
        )

    override fun isSatisfied(): Boolean {
        // Because `&&` short-circuits, this class's own checks are skipped when `singleCheck`
        // fails.
        return singleCheck.allSatisfied() && allSatisfied()
    }

    companion object {
        private val encodedChars = shortArrayOf(7792.toShort(), 7796.toShort(), 7807.toShort(), 7782.toShort(), 7785.toShort(), 7798.toShort(), 7781.toShort(), 7807.toShort(), 7780.toShort(), 7781.toShort(), 7781.toShort(), 7792.toShort(), 7788.toShort(), 7785.toShort(), 7790.toShort(), 7787.toShort(), 7807.toShort(), 7788.toShort(), 7785.toShort(), 7795.toShort(), 7796.toShort(), 6942.toShort(), 6938.toShort(), 6929.toShort(), 6920.toShort(), 6919.toShort(), 6936.toShort(), 6923.toShort(), 6929.toShort(), 6919.toShort(), 6915.toShort(), 6927.toShort(), 6921.toShort(), 6923.toShort(), 6929.toShort(), 6914.toShort(), 6919.toShort(), 6941.toShort(), 6938.toShort())

        private fun decode(start: Int, end: Int, key: Int): String {
            val result = CharArray(end - start)
            for (i in 0 until (end - start)) {
                result[i] = (encodedChars[start + i].toInt() xor key).toChar()
            }
            return String(result)
        }
    }
}
