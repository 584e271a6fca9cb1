/*
 * Pairs a sub-tool name with an integer value as read from JSON, compared and hashed on both, and
 * printed as the two values between decoded label fragments.
 */
package garteto.looks

import com.google.gson.annotations.SerializedName

class SubTool {

    @SerializedName("sub_tool_name")
    var subToolName: String? = null
        private set

    @SerializedName("value")
    var value: Int? = null
        private set

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is SubTool) return false

        if (subToolName != other.subToolName) return false
        if (value != other.value) return false

        return true
    }

    /**
     * Name hash times 31 plus value, with null parts counting as 0: a null name with value 5 gives
     * 0 * 31 + 5 = 5, and a null value hashes like value 0.
     */
    override fun hashCode(): Int {
        var result = subToolName?.hashCode() ?: 0
        result = 31 * result + (value ?: 0)
        return result
    }

    override fun toString(): String {
        // Slices 0–33, 33–41 and 41–42 use three different keys and together cover all 42 stored
        // entries.
        return decode(0, 33, 23572) +
            subToolName +
            decode(33, 41, 18077) +
            value +
            decode(41, 42, 30446)
    }

    companion object {
        private val encodedChars = shortArrayOf(
            23634, 23669, 23671, 23665, 23623, 23649, 23670, 23616, 23675, 23675,
            23672, 23620, 23669, 23654, 23669, 23673, 23620, 23675, 23678, 23675, 23612, 23655,
            23649, 23670, 23616, 23675, 23675, 23672, 23642, 23669, 23673, 23665, 23593, 18097,
            18109, 18155, 18172, 18161, 18152, 18168, 18080, 30407
        )

        private fun decode(start: Int, end: Int, key: Int): String {
            val result = CharArray(end - start)
            for (i in 0 until end - start) {
                result[i] = (encodedChars[start + i].toInt() xor key).toChar()
            }
            return String(result)
        }
    }
}
