/*
 * Wraps a `PairCondition`, sharing its `values` map. It passes only if the pair's two rules and
 * this class's single rule all pass.
 */
package garteto.conditions

import garteto.validation.ValidationCheck

class GuardedCondition(val pairCheck: PairCondition) :
    BaseCondition(pairCheck.values) {

    // Both sides are always evaluated.
    override fun isSatisfied(): Boolean {
        return pairCheck.allSatisfied() and allSatisfied()
    }

    /**
     * One key, decoded from the 5-character slice 9–14 of `encodedChars`.
     */
    override val rules: List<ValidationCheck<*>>
        get() = listOf(values[decode(9, 14, 7147)]!!)

    companion object {
        private val encodedChars = shortArrayOf(6280.toShort(), 6303.toShort(), 6290.toShort(), 6295.toShort(), 6298.toShort(), 6303.toShort(), 6282.toShort(), 6289.toShort(), 6284.toShort(), 7099.toShort(), 7103.toShort(), 7092.toShort(), 7081.toShort(), 7084.toShort())

        private fun decode(start: Int, end: Int, key: Int): String {
            val result = CharArray(end - start)
            for (i in 0 until (end - start)) {
                result[i] = (encodedChars[start + i].toInt() xor key).toChar()
            }
            return String(result)
        }
    }
}
