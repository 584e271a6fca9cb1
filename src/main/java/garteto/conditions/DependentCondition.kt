/*
 * Passes only when both `PairCondition` rules pass and then both of this class's own rules pass.
 * `pairCheck` is `lateinit` and must be assigned first. The keys come from the 17-character slice
 * 0–17 and the 10-character slice 17–27 of `encodedChars`.
 */
package garteto.conditions

import garteto.collections.CollectionUtils
import garteto.validation.ValidationCheck

class DependentCondition(values: HashMap<String, ValidationCheck<*>?>) :
    BaseCondition(values) {
    lateinit var pairCheck: PairCondition
    /**
     * A missing or null entry in `values` throws here, on each read.
     */
    override val rules: List<ValidationCheck<*>>
        get() = CollectionUtils.listOf(
            values[decode(0, 17, 9713)]!!,
            values[decode(17, 27, 6736)]!!
        )

    override fun isSatisfied(): Boolean {
        // If the pair fails, this class's own checks are never run.
        return pairCheck.allSatisfied() && allSatisfied()
    }

    companion object {
        private val encodedChars = shortArrayOf(9633.toShort(), 9637.toShort(), 9646.toShort(), 9656.toShort(), 9663.toShort(), 9633.toShort(), 9636.toShort(), 9637.toShort(), 9646.toShort(), 9655.toShort(), 9652.toShort(), 9652.toShort(), 9653.toShort(), 9651.toShort(), 9648.toShort(), 9650.toShort(), 9658.toShort(), 6656.toShort(), 6660.toShort(), 6671.toShort(), 6673.toShort(), 6675.toShort(), 6660.toShort(), 6681.toShort(), 6687.toShort(), 6686.toShort(), 6659.toShort())

        private fun decode(start: Int, end: Int, key: Int): String {
            val result = CharArray(end - start)
            for (i in 0 until (end - start)) {
                result[i] = (encodedChars[start + i].toInt() xor key).toChar()
            }
            return String(result)
        }
    }
}
