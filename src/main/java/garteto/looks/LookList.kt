/*
 * Top-level container for the list of looks under the "looks" JSON key, with list-based equality
 * and hashing.
 */
package garteto.looks

import com.google.gson.annotations.SerializedName

class LookList {

    @SerializedName("looks")
    lateinit var looks: List<Look>
        private set

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is LookList) return false

        if (looks != other.looks) return false

        return true
    }

    override fun hashCode(): Int {
        return looks.hashCode()
    }

    override fun toString(): String {
        // Passes two decoded fragments from the 17 stored entries, split at 16, together with the
        // list.
        return unnamed.ToStringHelper.wrapList(decode(0, 16, 20917), decode(16, 17, 23525), looks)
    }

    companion object {
        private val encodedChars = shortArrayOf(
            20985, 20954, 20954, 20958, 20984, 20954, 20945, 20944, 20953,
            20893, 20953, 20954, 20954, 20958, 20934, 20872, 23500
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
