/*
 * Wraps the list of ToolCard objects read from the JSON components key, with equality, hashing and
 * a text form based only on that list.
 */
package garteto.tool

import com.google.gson.annotations.SerializedName
import unnamed.Appenders

class ToolComponents {

    @SerializedName("components")
    var components: List<ToolCard>? = null
        private set

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ToolComponents) return false
        // List equality compares elements in order through ToolCard.equals, so the same cards in a
        // different order are unequal.
        if (components != other.components) return false
        return true
    }

    /**
     * A null list hashes to 0, while an empty list hashes to 1 under the List hash contract.
     */
    override fun hashCode(): Int = components?.hashCode() ?: 0

    override fun toString(): String = Appenders.wrap(decode(0, 32, 30355), decode(32, 33, 17126), components)

    companion object {
        // XORs a slice of the encoded table with the key to rebuild a string.
        private fun decode(start: Int, end: Int, key: Int): String {
            val cArr = CharArray(end - start)
            for (i in 0 until end - start) {
                cArr[i] = (encoded[start + i].toInt() xor key).toChar()
            }
            return String(cArr)
        }

        private val encoded = shortArrayOf(30416, 30433, 30460, 30432, 30432, 30400, 30454, 30463, 30463, 30458, 30461, 30452, 30401, 30454, 30432, 30435, 30460, 30461, 30432, 30454, 30395, 30448, 30460, 30462, 30435, 30460, 30461, 30454, 30461, 30439, 30432, 30382, 17103)
    }
}
