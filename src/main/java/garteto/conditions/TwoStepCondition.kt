/*
 * Requires the `GuardedCondition` in `guardCheck`, and then both of this class's rules, to pass.
 * `guardCheck` is `lateinit` and must be set before use. The two keys are decoded from slices 0–16
 * and 16–29 of `encodedChars`.
 */
package garteto.conditions

import garteto.collections.CollectionUtils
import garteto.validation.ValidationCheck

class TwoStepCondition(values: HashMap<String, ValidationCheck<*>?>) : BaseCondition(values) {
    lateinit var guardCheck: GuardedCondition
    /**
     * A new list is built on every read; a missing key throws before any check runs.
     */
    override val rules: List<ValidationCheck<*>>
        get() = CollectionUtils.listOf(
            values[decode(0, 16, 9747)]!!,
            values[decode(16, 29, 4078)]!!
        )

    override fun isSatisfied(): Boolean {
        // The guard is evaluated first; if it fails, `&&` skips this class's own two checks.
        return guardCheck.isSatisfied() && allSatisfied()
    }

    companion object {
        private val encodedChars = shortArrayOf(9795.toShort(), 9799.toShort(), 9804.toShort(), 9815.toShort(), 9814.toShort(), 9814.toShort(), 9795.toShort(), 9823.toShort(), 9818.toShort(), 9821.toShort(), 9816.toShort(), 9804.toShort(), 9823.toShort(), 9818.toShort(), 9792.toShort(), 9799.toShort(), 4030.toShort(), 4026.toShort(), 4017.toShort(), 4007.toShort(), 4003.toShort(), 4015.toShort(), 4009.toShort(), 4011.toShort(), 4017.toShort(), 4002.toShort(), 4007.toShort(), 4029.toShort(), 4026.toShort())

        private fun decode(start: Int, end: Int, key: Int): String {
            val result = CharArray(end - start)
            for (i in 0 until (end - start)) {
                result[i] = (encodedChars[start + i].toInt() xor key).toChar()
            }
            return String(result)
        }
    }
}
