/*
 * FadeConfig is a Gson model holding one optional fade integer, with a toString that wraps the
 * value in decoded text.
 */
package garteto.looks

import com.google.gson.annotations.SerializedName

/**
 * fade is a nullable Int, so an absent or JSON null value stays null, not zero.
 */
data class FadeConfig(@SerializedName("fade") val fade: Int? = null) {

    override fun toString(): String {
        // The two slices, 0 to 29 and 29 to 30, use different keys and together span the table.
        return decodeString(17934, 0, 29) + fade + decodeString(21523, 29, 30)
    }

    companion object {

        private val encodedStrings = shortArrayOf(17985, 18016, 18018, 18023, 18016, 18027, 18010, 18017, 18017, 18018, 17986, 18017, 18017, 18021, 18014, 18031, 18044, 18031, 18019, 18014, 18017, 18020, 18017, 17958, 18024, 18031, 18026, 18027, 17971, 21562)

        // XOR-decodes the slice [from, to) of encodedStrings with the given key.
        private fun decodeString(key: Int, from: Int, to: Int): String {
            // The char count equals to minus from, so the first slice yields 29 chars.
            val chars = CharArray(to - from)
            for (idx in 0 until to - from) {
                chars[idx] = (encodedStrings[from + idx].toInt() xor key).toChar()
            }
            return String(chars)
        }
    }
}
