package garteto.H6

import com.google.gson.annotations.SerializedName

/**
 * Holds a result path, a mode flag and an integer fade value, which Gson fills from JSON and only
 * this class can set. equals, hashCode and toString all visit resultPath, then autoMode, then
 * fade. toString takes its labels from the companion table through extern.
 */
class FadeResult {
    @SerializedName("result_path")
    var resultPath: String? = null
        private set

    @SerializedName("auto_mode")
    var autoMode: Boolean? = null
        private set

    @SerializedName("fade")
    var fade: Int? = null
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
        } else if (other !is FadeResult) {
            return false
        } else {
            // The first field that differs returns false, and a null field equals only another
            // null.
            if (resultPath != other.resultPath) {
                return false
            } else if (autoMode != other.autoMode) {
                return false
            } else if (fade != other.fade) {
                return false
            } else {
                return true
            }
        }

    }

    override fun hashCode(): Int {
        // Example: resultPath null, autoMode true and fade 3 give (1231 + 0) * 31 + 3 = 38164,
        // since true hashes to 1231.
        return fade.hashCode() + (autoMode.hashCode() + resultPath.hashCode() * 31) * 31
    }

    override fun toString(): String {
        val builder = StringBuilder(36)
        // The ranges 0-36, 36-56, 56-63 and 63-64 follow on from one another and use all 64
        // entries, each with its own key.
        builder.append(extern(0, 36, 17397)).append(resultPath)
        builder.append(extern(36, 56, 24349)).append(autoMode)
        builder.append(extern(56, 63, 21194)).append(fade)
        return builder.append(extern(63, 64, 20787)).toString()
    }

    companion object {
        private val transaction = shortArrayOf(17328, 17292, 17296, 17335, 17300, 17298, 17314, 17287, 17308, 17307,
            17310, 17305, 17296, 17319, 17296, 17304, 17306, 17283, 17300, 17305, 17317, 17306, 17311, 17306, 17373,
            17287, 17296, 17286, 17280, 17305, 17281, 17317, 17300, 17281, 17309, 17352, 24369, 24381, 24436, 24430,
            24412, 24424, 24425, 24434, 24400, 24434, 24441, 24440, 24408, 24435, 24444, 24447, 24433, 24440, 24441,
            24352, 21222, 21226, 21164, 21163, 21166, 21167, 21239, 20762)

    }
}
