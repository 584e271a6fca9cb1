/*
 * Holds a nested MaskSettings brush, an integer effect value and a private type string, all read
 * from JSON by Gson. equals, hashCode and toString visit the fields in the order brush,
 * effectValue, type. For the brush they defer to MaskSettings' own methods, so two effects match
 * only if their mask settings match field by field.
 */
package garteto.H6

import com.google.gson.annotations.SerializedName

class BrushEffect {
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
        // Example: brush null, effectValue 4 and type null give 0 + (4 + 0 * 31) * 31 = 124.
        return type.hashCode() + (effectValue.hashCode() + brush.hashCode() * 31) * 31
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        } else if (other !is BrushEffect) {
            return false
        } else {
            // This relies on MaskSettings.equals, which compares its six fields by value.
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
        val builder = StringBuilder(22)
        // The ranges 0-22, 22-31, 31-38 and 38-39 follow on from one another and use all 39
        // entries, each with its own key.
        builder.append(extern(0, 22, 20601)).append(brush)
        builder.append(extern(22, 31, 19458)).append(effectValue)
        builder.append(extern(31, 38, 18416)).append(type)
        return builder.append(extern(38, 39, 21863)).toString()
    }

    companion object {
        private val transaction = shortArrayOf(20525, 20508, 20508, 20493, 20497, 20526, 20497, 20496, 20493, 20508,
            20503, 20521, 20502, 20499, 20502, 20561, 20507, 20491, 20492, 20490, 20497, 20548, 19502, 19490, 19573,
            19562, 19563, 19574, 19559, 19564, 19519, 18396, 18384, 18308, 18313, 18304, 18325, 18381, 21838)

    }
}
