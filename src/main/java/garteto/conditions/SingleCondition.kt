/*
 * Holds a single check under one key, decoded from slice 0–5 of `encodedChars`. `isSatisfied` is
 * inherited, so it is true exactly when that check passes.
 */
package garteto.conditions

import garteto.validation.ValidationCheck

class SingleCondition(values: HashMap<String, ValidationCheck<*>?>) : ValidationCondition(values) {

    override val rules: List<ValidationCheck<*>>
        get() = listOf(values[decode(0, 5, 2975)]!!)

    companion object {
        private val encodedChars = shortArrayOf(3023.toShort(), 3019.toShort(), 3008.toShort(), 3037.toShort(), 3032.toShort())

        private fun decode(start: Int, end: Int, key: Int): String {
            val result = CharArray(end - start)
            for (i in 0 until (end - start)) {
                result[i] = (encodedChars[start + i].toInt() xor key).toChar()
            }
            return String(result)
        }
    }
}
