/*
 * Holds an integer effect value and a private type string, both filled from JSON by Gson. Only
 * this class can set them. equals, hashCode and toString each read effectValue first and then
 * type.
 */
package garteto.H6

import com.google.gson.annotations.SerializedName

class EffectParams {
    @SerializedName("effect_value")
    var effectValue: Int? = null
        private set

    @SerializedName("type")
    private var type: String? = null

    // Builds a string from the stored values in [start, end), each XOR-ed with key
    private fun extern(start: Int, end: Int, key: Int): String {
        val chars = CharArray(end - start)
        for (index in 0 until end - start) {
            chars[index] = (transaction[start + index].toInt() xor key).toChar()
        }
        return String(chars)
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        } else if (other !is EffectParams) {
            return false
        } else {
            // A null effectValue equals only another null, so a missing value differs from 0.
            if (effectValue != other.effectValue) {
                return false
            } else if (type != other.type) {
                return false
            } else {
                return true
            }
        }

    }

    override fun hashCode(): Int {
        // Example: effectValue 5 and type null give 0 + 5 * 31 = 155.
        return type.hashCode() + effectValue.hashCode() * 31
    }

    override fun toString(): String {
        val builder = StringBuilder(18)
        // The ranges 0-18, 18-25 and 25-26 use all 26 entries, and each range has its own key.
        builder.append(extern(0, 18, 17164)).append(effectValue)
        builder.append(extern(18, 25, 20575)).append(type)
        return builder.append(extern(25, 26, 23626)).toString()
    }

    companion object {
        private val transaction = shortArrayOf(17229, 17273, 17272, 17251, 17240, 17251, 17251, 17248, 17244, 17251,
            17254, 17251, 17188, 17258, 17261, 17256, 17257, 17201, 20595, 20607, 20523, 20518, 20527, 20538, 20578,
            23651)

    }
}
