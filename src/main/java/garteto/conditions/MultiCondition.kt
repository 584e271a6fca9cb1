/*
 * Requires the `GuardedCondition` in `guardCheck` to pass, and then all six of its own rules.
 * `guardCheck` is `lateinit` and must be assigned first. Each read of `rules` decodes six keys
 * from consecutive slices of `encodedChars` and looks each one up in `values`. The slice lengths
 * are 22, 16, 18, 25, 29 and 27, ending at 137. Each slice has its own XOR key.
 */
package garteto.conditions

import garteto.collections.CollectionUtils
import garteto.validation.ValidationCheck

class MultiCondition(values: HashMap<String, ValidationCheck<*>?>) : BaseCondition(values) {
    lateinit var guardCheck: GuardedCondition

    override fun isSatisfied(): Boolean {
        // A failing guard skips all six checks. Once the guard passes, `allSatisfied` runs all six
        // checks even after one fails.
        return guardCheck.isSatisfied() && allSatisfied()
    }

    /**
     * Each key must be present and non-null, or the `!!` throws `NullPointerException`. The first
     * missing key ends the build of the list.
     */
    override val rules: List<ValidationCheck<*>>
        get() = CollectionUtils.listOf(
            values[decode(0, 22, 4349)]!!,
            values[decode(22, 38, 9716)]!!,
            values[decode(38, 56, 8170)]!!,
            values[decode(56, 81, 9928)]!!,
            values[decode(81, 110, 9261)]!!,
            values[decode(110, 137, 6746)]!!
        )

    companion object {
        private val encodedChars = shortArrayOf(4269.toShort(), 4265.toShort(), 4258.toShort(), 4265.toShort(), 4277.toShort(), 4271.toShort(), 4280.toShort(), 4280.toShort(), 4258.toShort(), 4281.toShort(), 4280.toShort(), 4280.toShort(), 4269.toShort(), 4273.toShort(), 4276.toShort(), 4275.toShort(), 4278.toShort(), 4258.toShort(), 4273.toShort(), 4276.toShort(), 4270.toShort(), 4265.toShort(), 9636.toShort(), 9632.toShort(), 9643.toShort(), 9654.toShort(), 9661.toShort(), 9651.toShort(), 9643.toShort(), 9632.toShort(), 9649.toShort(), 9644.toShort(), 9632.toShort(), 9643.toShort(), 9656.toShort(), 9661.toShort(), 9639.toShort(), 9632.toShort(), 8122.toShort(), 8126.toShort(), 8117.toShort(), 8121.toShort(), 8103.toShort(), 8107.toShort(), 8102.toShort(), 8102.toShort(), 8117.toShort(), 8126.toShort(), 8111.toShort(), 8114.toShort(), 8126.toShort(), 8117.toShort(), 8102.toShort(), 8099.toShort(), 8121.toShort(), 8126.toShort(), 9880.toShort(), 9884.toShort(), 9879.toShort(), 9880.toShort(), 9882.toShort(), 9863.toShort(), 9868.toShort(), 9885.toShort(), 9867.toShort(), 9884.toShort(), 9879.toShort(), 9868.toShort(), 9857.toShort(), 9883.toShort(), 9880.toShort(), 9860.toShort(), 9865.toShort(), 9873.toShort(), 9879.toShort(), 9865.toShort(), 9867.toShort(), 9884.toShort(), 9857.toShort(), 9863.toShort(), 9862.toShort(), 9341.toShort(), 9337.toShort(), 9330.toShort(), 9341.toShort(), 9343.toShort(), 9314.toShort(), 9321.toShort(), 9336.toShort(), 9326.toShort(), 9337.toShort(), 9330.toShort(), 9321.toShort(), 9316.toShort(), 9342.toShort(), 9341.toShort(), 9313.toShort(), 9324.toShort(), 9332.toShort(), 9330.toShort(), 9324.toShort(), 9326.toShort(), 9337.toShort(), 9316.toShort(), 9314.toShort(), 9315.toShort(), 9330.toShort(), 9326.toShort(), 9313.toShort(), 9343.toShort(), 6666.toShort(), 6670.toShort(), 6661.toShort(), 6666.toShort(), 6664.toShort(), 6677.toShort(), 6686.toShort(), 6671.toShort(), 6681.toShort(), 6670.toShort(), 6661.toShort(), 6670.toShort(), 6674.toShort(), 6664.toShort(), 6687.toShort(), 6687.toShort(), 6661.toShort(), 6675.toShort(), 6679.toShort(), 6683.toShort(), 6685.toShort(), 6687.toShort(), 6661.toShort(), 6678.toShort(), 6675.toShort(), 6665.toShort(), 6670.toShort())

        private fun decode(start: Int, end: Int, key: Int): String {
            val charArray = CharArray(end - start)
            // Each output char is one input short XORed with `key`. The result has `end - start`
            // characters.
            for (i2 in 0 until (end - start)) {
                charArray[i2] = (encodedChars[start + i2].toInt() xor key).toChar()
            }
            return String(charArray)
        }
    }
}
