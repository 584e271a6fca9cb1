/*
 * Names one tool and attaches the optional survey question asked about it. FeedbackConfig keeps a
 * list of these, and its text form calls this toString, which then calls SurveyQuestion.toString
 * for the feedback field.
 */
package garteto.z6

import com.google.gson.annotations.SerializedName

data class FeedbackTool(
    @SerializedName("name")
    val name: String?,
    @SerializedName("feedback")
    val feedback: SurveyQuestion?
) {
    override fun toString(): String {
        // The pieces span entries 0 to 13, 14 to 24 and 25, each XORed with its own key, and the
        // name and the feedback sit between them.
        return StringBuilder(decodeString(0, 14, 19118)).append(name).append(decodeString(14, 25, 19636))
            .append(feedback).append(decodeString(25, 26, 17022)).toString()
    }

    companion object {
        private val encodedStrings = shortArrayOf(19194, 19137, 19137, 19138, 19198, 19137, 19140, 19137, 19078, 19136, 19151, 19139,
            19147, 19091, 19608, 19604, 19666, 19665, 19665, 19664, 19670, 19669, 19671, 19679, 19593, 16983)

        // XORs the entries in [from, size) with the key to rebuild a string.
        private fun decodeString(from: Int, size: Int, key: Int): String {
            return CharArray(size - from) { i ->
                (encodedStrings[from + i].toInt() xor key).toChar()
            }.concatToString()
        }
    }
}
