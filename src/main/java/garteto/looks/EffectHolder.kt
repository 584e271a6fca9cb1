/*
 * Wraps one optional LookEffect read from the "effect" JSON key, with value equality and a text
 * form that places the effect between two decoded label fragments.
 */
package garteto.looks

import com.google.gson.annotations.SerializedName

class EffectHolder {

    /**
     * Gson fills this from JSON, and the private setter keeps it read-only for other code; it
     * stays null when the key is absent.
     */
    @SerializedName("effect")
    var effect: LookEffect? = null
        private set

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is EffectHolder) return false

        if (effect != other.effect) return false

        return true
    }

    override fun hashCode(): Int {
        return effect?.hashCode() ?: 0
    }

    override fun toString(): String {
        return decode(0, 34, 19889) +
            effect +
            decode(34, 35, 19085)
    }

    companion object {
        private val encodedChars = shortArrayOf(
            19956, 19927, 19927, 19924, 19922, 19909, 19961, 19934, 19933,
            19925, 19924, 19907, 19937, 19920, 19907, 19920, 19932, 19937, 19934, 19931, 19934, 19865,
            19924, 19927, 19927, 19924, 19922, 19909, 19937, 19920, 19907, 19920, 19932, 19852, 19108
        )

        /**
         * Builds end minus start chars, each the stored entry at that offset XORed with key, so
         * decode(34, 35, k) reads only the last entry.
         */
        private fun decode(start: Int, end: Int, key: Int): String {
            val result = CharArray(end - start)
            for (i in 0 until end - start) {
                result[i] = (encodedChars[start + i].toInt() xor key).toChar()
            }
            return String(result)
        }
    }
}
