/*
 * Holds an optional try count that Gson reads from the free_try_count key, with equality and
 * hashing on that one nullable field.
 */
package garteto.presets

import com.google.gson.annotations.SerializedName

class FreeTryCount {

    /**
     * Starts as null and stays null when the JSON omits the key, so callers must handle absence.
     */
    @SerializedName("free_try_count")
    val freeTryCount: Int? = null

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is FreeTryCount) return false

        if (freeTryCount != other.freeTryCount) return false

        return true
    }

    override fun hashCode(): Int {
        // A null count hashes to 0, the same as a count of 0; equals still tells them apart.
        return freeTryCount?.hashCode() ?: 0
    }

    override fun toString(): String {
        // Indices 0 to 35 and 35 to 36 of the masked array supply the text around the count.
        return "${decode(0, 35, 20557)}$freeTryCount${decode(35, 36, 18222)}"
    }

    private companion object {
        private val encoded = shortArrayOf(20485, 20524, 20516, 20543, 20510, 20537, 20532, 20513, 20520, 20542,
                20482, 20523, 20523, 20520, 20543, 20510, 20526, 20543, 20520, 20520, 20515, 20509, 20514, 20519,
                20514, 20581, 20537, 20543, 20532, 20494, 20514, 20536, 20515, 20537, 20592, 18183)

        // Text is kept XOR-masked; restores the range [start, end) with the given key
        private fun decode(start: Int, end: Int, key: Int): String {
            val chars = CharArray(end - start)
            for (i in 0 until end - start) {
                chars[i] = (encoded[start + i].toInt() xor key).toChar()
            }
            return String(chars)
        }
    }
}
