/*
 * Holds the top-level feedback setup that Gson fills from JSON, with the SerializedName keys
 * mapped to the fields: an optional base question and a list of entries, one per tool. Its text
 * form nests the text of the SurveyQuestion and of each FeedbackTool through their own toString
 * methods.
 */
package garteto.z6

import com.google.gson.annotations.SerializedName

data class FeedbackConfig(
    @SerializedName("base_feedback")
    val baseFeedback: SurveyQuestion?,
    @SerializedName("tools")
    val tools: List<FeedbackTool>
) {
    override fun toString(): String {
        // The pieces cover entries 0 to 27, 28 to 35 and 36, and a null baseFeedback is written as
        // null.
        return StringBuilder(decodeString(0, 28, 22783)).append(baseFeedback).append(decodeString(28, 36, 17585))
            .append(tools).append(decodeString(36, 37, 16447)).toString()
    }

    companion object {
        private val encodedStrings = shortArrayOf(22713, 22682, 22682, 22683, 22685, 22686, 22684, 22676, 22716, 22672, 22673, 22681,
            22678, 22680, 22743, 22685, 22686, 22668, 22682, 22713, 22682, 22682, 22683, 22685, 22686, 22684, 22676,
            22722, 17565, 17553, 17605, 17630, 17630, 17629, 17602, 17548, 16406)

        // XORs the entries in [from, size) with the key to rebuild a string.
        private fun decodeString(from: Int, size: Int, key: Int): String {
            return CharArray(size - from) { i ->
                (encodedStrings[from + i].toInt() xor key).toChar()
            }.concatToString()
        }
    }
}
