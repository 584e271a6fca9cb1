/*
 * Holds the same three JSON fields as BrushEffect: a MaskSettings brush, an integer effect value
 * and a private type. It is still a separate type, because equals rejects anything that is not a
 * BrushParams, even when every value is identical. equals, hashCode and toString visit the fields
 * in the same order, brush, effectValue, type.
 */
package garteto.H6

import com.google.gson.annotations.SerializedName

class BrushParams {
    @SerializedName("brush")
    var brush: MaskSettings? = null
        private set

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

    override fun hashCode(): Int {
        // Example: with only effectValue = 1 set, the result is (1 + 0) * 31 = 31.
        return type.hashCode() + (effectValue.hashCode() + brush.hashCode() * 31) * 31
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        } else if (other !is BrushParams) {
            return false
        } else {
            // The brush comparison defers to MaskSettings.equals, and a null brush matches only
            // another null.
            if (brush != other.brush) {
                return false
            } else if (effectValue != other.effectValue) {
                return false
            } else if (type != other.type) {
                return false
            } else {
                return true
            }
        }

    }

    override fun toString(): String {
        val builder = StringBuilder(18)
        // Contiguous ranges 0-18, 18-27, 27-34 and 34-35 supply the labels around the three
        // values, each range decoded with its own key.
        builder.append(extern(0, 18, 23656)).append(brush)
        builder.append(extern(18, 27, 19086)).append(effectValue)
        builder.append(extern(27, 34, 22737)).append(type)
        return builder.append(extern(34, 35, 19963)).toString()
    }

    companion object {
        private val transaction = shortArrayOf(23596, 23565, 23580, 23561, 23553, 23556, 23579, 23608, 23559, 23554,
            23559, 23616, 23562, 23578, 23581, 23579, 23552, 23637, 19106, 19118, 19178, 19179, 19194, 19183, 19175,
            19170, 19123, 22781, 22769, 22693, 22696, 22689, 22708, 22764, 19922)

    }
}
