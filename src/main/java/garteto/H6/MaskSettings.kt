/*
 * Describes a mask with Gson-mapped fields: a mask string, three usage flags, a list of mask type
 * names and an inversion flag. BrushEffect, BrushParams and EyesBrush each hold one of these as
 * their brush and rely on its equals and hashCode for their own. All three of this class's own
 * methods visit the six fields in declared order, and toString places the values between labels
 * that extern rebuilds from the companion table.
 */
package garteto.H6

import com.google.gson.annotations.SerializedName

class MaskSettings {
    @SerializedName("mask")
    var mask: String? = null
        private set

    @SerializedName("autocut_used")
    var autocutUsed: Boolean? = null
        private set

    @SerializedName("brush_used")
    var brushUsed: Boolean? = null
        private set

    @SerializedName("mask_type")
    var maskType: List<String>? = null
        private set

    @SerializedName("inverted")
    var inverted: Boolean? = null
        private set

    @SerializedName("shape_used")
    var shapeUsed: Boolean? = null
        private set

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
        } else if (other !is MaskSettings) {
            return false
        } else {
            // Fields are compared in declared order and the first mismatch returns false. maskType
            // uses List equality, so the same strings in a different order do not match.
            if (mask != other.mask) {
                return false
            } else if (autocutUsed != other.autocutUsed) {
                return false
            } else if (brushUsed != other.brushUsed) {
                return false
            } else if (maskType != other.maskType) {
                return false
            } else if (inverted != other.inverted) {
                return false
            } else if (shapeUsed != other.shapeUsed) {
                return false
            } else {
                return true
            }
        }

    }

    override fun hashCode(): Int {
        // Example: with only inverted = true set, the inner terms are 0, and then 1231 + 0 = 1231
        // and 0 + 1231 * 31 = 38161, since true hashes to 1231.
        return shapeUsed.hashCode() + (inverted.hashCode() + (maskType.hashCode() + (brushUsed.hashCode() + (autocutUsed.hashCode() + mask.hashCode() * 31) * 31) * 31) * 31) * 31
    }

    override fun toString(): String {
        val builder = StringBuilder(19)
        // The ranges from 0-19 to 91-92 follow on from one another, each decoded with its own key.
        // A null field is appended as the text "null".
        builder.append(extern(0, 19, 22276)).append(mask)
        builder.append(extern(19, 35, 21045)).append(autocutUsed)
        builder.append(extern(35, 49, 18775)).append(brushUsed)
        builder.append(extern(49, 64, 19356)).append(maskType)
        builder.append(extern(64, 77, 17361)).append(inverted)
        builder.append(extern(77, 91, 16931)).append(shapeUsed)
        return builder.append(extern(91, 92, 17281)).toString()
    }

    companion object {
        private val transaction = shortArrayOf(22342, 22390, 22385, 22391, 22380, 22356, 22379, 22382, 22379, 22316,
            22377, 22373, 22391, 22383, 22356, 22373, 22384, 22380, 22329, 21017, 21013, 21084, 21062, 21108, 21056,
            21057, 21082, 21110, 21056, 21057, 21088, 21062, 21072, 21073, 21000, 18811, 18807, 18750, 18724, 18709,
            18725, 18722, 18724, 18751, 18690, 18724, 18738, 18739, 18794, 19376, 19388, 19441, 19453, 19439, 19447,
            19400, 19429, 19436, 19449, 19408, 19445, 19439, 19432, 19361, 17405, 17393, 17336, 17314, 17304, 17343,
            17319, 17332, 17315, 17317, 17332, 17333, 17388, 16911, 16899, 16970, 16976, 17008, 16971, 16962, 16979,
            16966, 17014, 16976, 16966, 16967, 16926, 17320)

    }
}
