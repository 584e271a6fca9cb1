/*
 * EffectParam is a Gson model that pairs a type string with a raw JSON object of parameters, and
 * its toString joins both fields with decoded fragments.
 */
package garteto.looks

import com.google.gson.JsonObject
import com.google.gson.annotations.SerializedName

/**
 * params stays a JsonObject, so its keys are not fixed by this class and are read elsewhere; both
 * fields are null when absent.
 */
data class EffectParam(@SerializedName("type") val type: String? = null, @SerializedName("params") val params: JsonObject? = null) {

    override fun toString(): String {
        // String concatenation renders a null type or null params as the text null, not as an
        // error.
        return decodeString(22920, 0, 22) + type + decodeString(21943, 22, 31) + params + decodeString(16599, 31, 32)
    }

    companion object {

        private val encodedStrings = shortArrayOf(22980, 23015, 23015, 23011, 23004, 23015, 23015, 23012, 22977, 23036, 23021, 23013, 23000, 23015, 23010, 23015, 22944, 23036, 23025, 23032, 23021, 22965, 21915, 21911, 21959, 21974, 21957, 21974, 21978, 21956, 21898, 16638)

        // XOR-decodes the slice [from, to) of encodedStrings with the given key.
        private fun decodeString(key: Int, from: Int, to: Int): String {
            // Slices 0 to 22, 22 to 31 and 31 to 32 cover the whole table in order.
            val chars = CharArray(to - from)
            for (idx in 0 until to - from) {
                chars[idx] = (encodedStrings[from + idx].toInt() xor key).toChar()
            }
            return String(chars)
        }
    }
}
