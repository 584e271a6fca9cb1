package garteto.H6

import com.google.gson.annotations.SerializedName

/**
 * Holds a MaskSettings brush, a list of FaceSpot entries and a private type string, read from JSON
 * by Gson. Unlike the other list fields in this package, eyes is non-null and starts as an empty
 * list. equals, hashCode and toString visit brush, eyes and type in that order.
 */
class EyesBrush {
    @SerializedName("brush")
    var brush: MaskSettings? = null
        private set

    @SerializedName("eyes")
    var eyes: List<FaceSpot> = emptyList()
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
        } else if (other !is EyesBrush) {
            return false
        } else {
            if (brush != other.brush) {
                return false
            } else if (eyes != other.eyes) {
                return false
            } else if (type != other.type) {
                return false
            } else {
                return true
            }
        }

    }

    override fun hashCode(): Int {
        // This is grouped differently from the sibling classes but computes the same fold, brush *
        // 961 + eyes * 31 + type. A null brush, an empty eyes list and a null type give 31,
        // because an empty list hashes to 1.
        return (eyes.hashCode() + brush.hashCode() * 31) * 31 + type.hashCode()
    }

    override fun toString(): String {
        val builder = StringBuilder(19)
        // Contiguous ranges 0-19, 19-26, 26-33 and 33-34 give the labels, each with its own key.
        builder.append(extern(0, 19, 23023)).append(brush)
        builder.append(extern(19, 26, 30532)).append(eyes)
        builder.append(extern(26, 33, 30683)).append(type)
        return builder.append(extern(33, 34, 19649)).toString()
    }

    companion object {
        private val transaction = shortArrayOf(22954, 22934, 22922, 22956, 22912, 22915, 22912, 22941, 22975, 22912,
            22917, 22912, 22983, 22925, 22941, 22938, 22940, 22919, 22994, 30568, 30564, 30497, 30525, 30497, 30519,
            30585, 30711, 30715, 30639, 30626, 30635, 30654, 30694, 19688)

    }
}
