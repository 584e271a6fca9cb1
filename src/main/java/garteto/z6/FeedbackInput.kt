/*
 * Describes one answer option of a survey question, filled from the JSON keys named in the
 * SerializedName annotations. Every field is nullable, so a missing key can be held as null.
 * SurveyQuestion.toString reaches this text form through its answers list.
 */
package garteto.z6

import com.google.gson.annotations.SerializedName

data class FeedbackInput(
    @SerializedName("requires_text_field")
    val requiresTextField: Boolean?,
    @SerializedName("text")
    val text: String?,
    @SerializedName("analytics_id")
    val analyticsId: String?,
    @SerializedName("placeholder_text")
    val placeholderText: String?
) {
    override fun toString(): String {
        // Four fields sit between five decoded pieces covering entries 0 to 28, 29 to 35, 36 to
        // 49, 50 to 67 and 68, and StringBuilder writes null for any absent field.
        return StringBuilder(decodeString(0, 29, 23017)).append(requiresTextField).append(decodeString(29, 36, 23935))
            .append(text).append(decodeString(36, 50, 21663)).append(analyticsId).append(decodeString(50, 68, 16841))
            .append(placeholderText).append(decodeString(68, 69, 22367)).toString()
    }

    companion object {
        private val encodedStrings = shortArrayOf(22952, 22919, 22938, 22942, 22924, 22939, 22969, 22918, 22915, 22918, 22977, 22939,
            22924, 22936, 22940, 22912, 22939, 22924, 22938, 22973, 22924, 22929, 22941, 22959, 22912, 22924, 22917,
            22925, 22996, 23891, 23903, 23819, 23834, 23815, 23819, 23874, 21683, 21695, 21758, 21745, 21758, 21747,
            21734, 21739, 21750, 21756, 21740, 21718, 21755, 21666, 16869, 16873, 16825, 16805, 16808, 16810, 16812,
            16801, 16806, 16805, 16813, 16812, 16827, 16797, 16812, 16817, 16829, 16884, 22390)

        // XORs the entries in [from, size) with the key to rebuild a string.
        private fun decodeString(from: Int, size: Int, key: Int): String {
            // The length is end minus start, so decodeString(50, 68, ...) gives 18 characters from
            // entries 50 to 67.
            return CharArray(size - from) { i ->
                (encodedStrings[from + i].toInt() xor key).toChar()
            }.concatToString()
        }
    }
}
