/*
 * Holds one result record that Gson fills from JSON: an output path, a mode flag, an effect value,
 * a list of points and a private type string. Each public property has a private setter, so only
 * this class can change it after parsing. The private type is reached only through equals,
 * hashCode and toString. All three of those methods visit the five fields in the same order, and
 * toString takes its labels from the companion table through extern.
 */
package garteto.H6

import com.google.gson.annotations.SerializedName

class AutoResult {
    @SerializedName("result_path")
    var resultPath: String? = null
        private set

    @SerializedName("auto_mode")
    var autoMode: Boolean? = null
        private set

    @SerializedName("effect_value")
    var effectValue: Int? = null
        private set

    @SerializedName("points")
    var points: List<BrushSpot>? = null
        private set

    @SerializedName("type")
    private var type: String? = null

    // Builds a string from the stored values in [start, end), each XOR-ed with key
    private fun extern(start: Int, end: Int, key: Int): String {
        val chars = CharArray(end - start)
        for (index in 0 until end - start) {
            // Every table entry is positive, so toInt leaves it unchanged, and the XOR result is
            // cut to a 16-bit char. An empty range gives an empty string, while end below start or
            // an index past the table throws.
            chars[index] = (transaction[start + index].toInt() xor key).toChar()
        }
        return String(chars)
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        } else if (other !is AutoResult) {
            return false
        } else {
            // Fields are compared in declared order and the first mismatch returns false; a null
            // value equals only another null.
            if (resultPath != other.resultPath) {
                return false
            } else if (autoMode != other.autoMode) {
                return false
            } else if (effectValue != other.effectValue) {
                return false
            } else if (points != other.points) {
                return false
            } else if (type != other.type) {
                return false
            } else {
                return true
            }
        }

    }

    override fun hashCode(): Int {
        // Each field is folded in with a multiplier of 31, and a null field adds 0 through
        // Kotlin's nullable hashCode. For example, with only effectValue = 2 set: 0, then 2, then
        // 62, then 1922.
        return type.hashCode() + (points.hashCode() + (effectValue.hashCode() + (autoMode.hashCode() + resultPath.hashCode() * 31) * 31) * 31) * 31
    }

    override fun toString(): String {
        // The capacity only covers the first label; the builder grows as values are appended.
        val builder = StringBuilder(26)
        // The six ranges, from 0-26 to 69-70, follow on from one another and use all 70 table
        // entries, each range with its own key; the last range supplies the text after type.
        builder.append(extern(0, 26, 17113)).append(resultPath)
        builder.append(extern(26, 46, 24212)).append(autoMode)
        builder.append(extern(46, 53, 23022)).append(effectValue)
        builder.append(extern(53, 62, 19593)).append(points)
        builder.append(extern(62, 69, 29589)).append(type)
        return builder.append(extern(69, 70, 16683)).toString()
    }

    companion object {
        private val transaction = shortArrayOf(17051, 17077, 17084, 17076, 17072, 17066, 17073, 17055, 17072, 17057,
            17033, 17078, 17075, 17078, 17137, 17067, 17084, 17066, 17068, 17077, 17069, 17033, 17080, 17069, 17073,
            17124, 24248, 24244, 24317, 24295, 24277, 24289, 24288, 24315, 24281, 24315, 24304, 24305, 24273, 24314,
            24309, 24310, 24312, 24305, 24304, 24233, 22978, 22990, 22920, 22927, 22922, 22923, 22995, 19621, 19625,
            19705, 19686, 19680, 19687, 19709, 19706, 19636, 29625, 29621, 29665, 29676, 29669, 29680, 29608, 16642)

    }
}
