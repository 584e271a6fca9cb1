/*
 * Returns true only when the guard holds and at least one of two checks passes. `guardCheck` is
 * `lateinit` and must be assigned before `isSatisfied` runs. Each read of `rules` looks up two
 * keys in the shared `values` map. Each key is built by `decode` from a slice of `encodedChars`.
 */
package garteto.conditions

import garteto.collections.CollectionUtils
import garteto.validation.ValidationCheck

class AnyCondition(values: HashMap<String, ValidationCheck<*>?>) : BaseCondition(values) {
    /**
     * Evaluating this guard runs the `PairCondition` rules and then the guard's own rule.
     */
    lateinit var guardCheck: GuardedCondition
    override val rules: List<ValidationCheck<*>>
        get() = CollectionUtils.listOf(
            values[decode(0, 18, 7009)]!!,
            values[decode(18, 30, 1800)]!!
        )

    // True when the guard holds and at least one rule passes.
    override fun isSatisfied(): Boolean {
        if (guardCheck.isSatisfied()) {
            var z = false
            for (check in rules) {
                // `z` turns true on the first passing check and never turns back to false.
                if (!check.check() && !z) {
                    z = false
                } else {
                    z = true
                }
                // Stops at the first pass, so later checks do not run; `allSatisfied` does not
                // stop early like this.
                if (z) {
                    break
                }
            }
            return z
        }
        // When the guard fails, no rule's `check()` is called.
        return false
    }

    companion object {
        private val encodedChars = shortArrayOf(6961.toShort(), 6965.toShort(), 6974.toShort(), 6965.toShort(), 6952.toShort(), 6956.toShort(), 6948.toShort(), 6963.toShort(), 6974.toShort(), 6965.toShort(), 6953.toShort(), 6963.toShort(), 6948.toShort(), 6962.toShort(), 6953.toShort(), 6958.toShort(), 6957.toShort(), 6949.toShort(), 1880.toShort(), 1884.toShort(), 1879.toShort(), 1884.toShort(), 1857.toShort(), 1861.toShort(), 1869.toShort(), 1882.toShort(), 1879.toShort(), 1869.toShort(), 1862.toShort(), 1868.toShort(), 9826.toShort(), 9770.toShort(), 9782.toShort(), 9783.toShort(), 9773.toShort(), 9824.toShort())

        /**
         * XORs each short in [`start`, `end`) with `key`. For example, `decode(0, 18, ...)` yields
         * an 18-character string.
         */
        private fun decode(start: Int, end: Int, key: Int): String {
            val result = CharArray(end - start)
            for (i in 0 until (end - start)) {
                result[i] = (encodedChars[start + i].toInt() xor key).toChar()
            }
            return String(result)
        }
    }
}
