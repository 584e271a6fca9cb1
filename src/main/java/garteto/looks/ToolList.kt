/*
 * Groups an optional ordered list of SubTool entries from the "tools" JSON key; it is the element
 * type of LookFaces.faces.
 */
package garteto.looks

import com.google.gson.annotations.SerializedName

class ToolList {

    /**
     * Null when the key is missing; equality then holds only against another instance whose list
     * is also null, and the hash is 0.
     */
    @SerializedName("tools")
    var tools: List<SubTool>? = null
        private set

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ToolList) return false

        if (tools != other.tools) return false

        return true
    }

    override fun hashCode(): Int {
        return tools?.hashCode() ?: 0
    }

    override fun toString(): String {
        // Two decoded fragments, entries 0–27 and 27–28, are handed over with the list.
        return unnamed.ToStringHelper.wrapList(decode(0, 27, 23613), decode(27, 28, 16934), tools)
    }

    companion object {
        private val encodedChars = shortArrayOf(
            23675, 23644, 23646, 23640, 23657, 23634, 23634, 23633, 23661,
            23644, 23631, 23644, 23632, 23661, 23634, 23639, 23634, 23573, 23630, 23624, 23647, 23657,
            23634, 23634, 23633, 23630, 23552, 16911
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
