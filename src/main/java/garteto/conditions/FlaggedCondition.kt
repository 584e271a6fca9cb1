/*
 * Requires the `GuardedCondition` in `guardCheck`, and then both of this class's rules, to pass.
 * `guardCheck` is `lateinit` and must be set before `isSatisfied`. The two keys are decoded from
 * slices 0–16 and 16–36 of `encodedChars`, each with its own XOR key.
 */
package garteto.conditions

import garteto.collections.CollectionUtils
import garteto.validation.ValidationCheck

class FlaggedCondition(values: HashMap<String, ValidationCheck<*>?>) : BaseCondition(values) {
    lateinit var guardCheck: GuardedCondition

    override fun isSatisfied(): Boolean {
        // The guard runs both `PairCondition` rules and its own rule. If it fails, `&&` skips this
        // class's two rules.
        return guardCheck.isSatisfied() && allSatisfied()
    }

    /**
     * A new two-element list is built on each read; an absent key throws.
     */
    override val rules: List<ValidationCheck<*>>
        get() = CollectionUtils.listOf(
            values[decode(0, 16, 1129)]!!,
            values[decode(16, 36, 6910)]!!
        )

    companion object {
        private val encodedChars = shortArrayOf(1081.toShort(), 1085.toShort(), 1078.toShort(), 1069.toShort(), 1068.toShort(), 1068.toShort(), 1081.toShort(), 1061.toShort(), 1056.toShort(), 1063.toShort(), 1058.toShort(), 1078.toShort(), 1061.toShort(), 1056.toShort(), 1082.toShort(), 1085.toShort(), 6830.toShort(), 6826.toShort(), 6817.toShort(), 6828.toShort(), 6847.toShort(), 6826.toShort(), 6839.toShort(), 6832.toShort(), 6841.toShort(), 6817.toShort(), 6842.toShort(), 6843.toShort(), 6840.toShort(), 6847.toShort(), 6827.toShort(), 6834.toShort(), 6826.toShort(), 6817.toShort(), 6842.toShort(), 6834.toShort())
        private fun decode(start: Int, end: Int, key: Int): String {
            val result = CharArray(end - start)
            for (i in 0 until (end - start)) {
                result[i] = (encodedChars[start + i].toInt() xor key).toChar()
            }
            return String(result)
        }
    }
}
