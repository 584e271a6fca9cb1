/*
 * Holds two checks and extends `ValidationCondition` directly. So `isSatisfied` is the inherited
 * `allSatisfied`: it runs both checks and is true only if both pass. The keys come from slices
 * 4–12 (8 chars) and 12–18 (6 chars) of `encodedChars`.
 */
package garteto.conditions

import garteto.collections.CollectionUtils
import garteto.validation.ValidationCheck

class PairCondition(values: HashMap<String, ValidationCheck<*>?>) : ValidationCondition(values) {

    /**
     * Built fresh on each read; throws if either entry is absent or null.
     */
    override val rules: List<ValidationCheck<*>>
        get() = CollectionUtils.listOf(
            values[decode(4, 12, 14)]!!,
            values[decode(12, 18, 6694)]!!
        )

    companion object {
        private val encodedChars = shortArrayOf(2676.toShort(), 2682.toShort(), 2662.toShort(), 2668.toShort(), 94.toShort(), 90.toShort(), 81.toShort(), 90.toShort(), 71.toShort(), 90.toShort(), 66.toShort(), 75.toShort(), 6774.toShort(), 6770.toShort(), 6777.toShort(), 6763.toShort(), 6773.toShort(), 6753.toShort())

        private fun decode(start: Int, end: Int, key: Int): String {
            val result = CharArray(end - start)
            for (i in 0 until (end - start)) {
                result[i] = (encodedChars[start + i].toInt() xor key).toChar()
            }
            return String(result)
        }
    }
}
