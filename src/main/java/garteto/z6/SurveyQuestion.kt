/*
 * Holds one survey question read from JSON: text labels, true-or-false flags, whole-number
 * settings and a list of answer options, all nullable. Its toString sits at the bottom of the text
 * chain. FeedbackConfig and FeedbackTool call it, and it calls FeedbackInput.toString through the
 * answers list, so the whole setup prints as one nested string.
 */
package garteto.z6

import com.google.gson.annotations.SerializedName

data class SurveyQuestion(
    @SerializedName("title")
    val title: String?,
    @SerializedName("should_shuffle_answers")
    val shouldShuffleAnswers: Boolean?,
    @SerializedName("button_inactive_title")
    val buttonInactiveTitle: String?,
    @SerializedName("button_active_title")
    val buttonActiveTitle: String?,
    @SerializedName("is_multi_choice")
    val isMultiChoice: Boolean?,
    @SerializedName("show_after_session")
    val showAfterSession: Int?,
    @SerializedName("tooltip_limit")
    val tooltipLimit: Int?,
    @SerializedName("version")
    val version: Int?,
    @SerializedName("answers")
    val answers: List<FeedbackInput>?
) {
    override fun toString(): String {
        // The text is built in one pass. Each decoded piece is followed by one field in
        // declaration order, and a closing piece ends it, so nine fields need ten pieces.
        val builder = StringBuilder(decodeString(0, 19, 21506))
        builder.append(title)
        // The piece ranges follow on from each other: each call starts where the last one ended,
        // from 0 to 19 and 19 to 42 on to 154 to 155, and the last call reads only entry 154, the
        // table's final one.
        builder.append(decodeString(19, 42, 19265))
        builder.append(shouldShuffleAnswers)
        builder.append(decodeString(42, 64, 20526))
        builder.append(buttonInactiveTitle)
        builder.append(decodeString(64, 84, 29359))
        builder.append(buttonActiveTitle)
        builder.append(decodeString(84, 100, 29706))
        builder.append(isMultiChoice)
        builder.append(decodeString(100, 119, 24339))
        // The Int? fields are written as decimal digits, or as null when absent.
        builder.append(showAfterSession)
        builder.append(decodeString(119, 134, 20928))
        builder.append(tooltipLimit)
        builder.append(decodeString(134, 144, 23501))
        builder.append(version)
        builder.append(decodeString(144, 154, 17588))
        // The answers list adds its own text form, which calls FeedbackInput.toString on each
        // option, and a null list appears as null.
        builder.append(answers)
        builder.append(decodeString(154, 155, 22308))
        return builder.toString()
    }

    companion object {
        private val encodedStrings = shortArrayOf(21572, 21607, 21607, 21606, 21600, 21603, 21601, 21609, 21586, 21613, 21608, 21613,
            21546, 21622, 21611, 21622, 21614, 21607, 21567, 19309, 19297, 19250, 19241, 19246, 19252, 19245, 19237,
            19218, 19241, 19252, 19239, 19239, 19245, 19236, 19200, 19247, 19250, 19254, 19236, 19251, 19250, 19324,
            20482, 20494, 20556, 20571, 20570, 20570, 20545, 20544, 20583, 20544, 20559, 20557, 20570, 20551, 20568,
            20555, 20602, 20551, 20570, 20546, 20555, 20499, 29315, 29327, 29389, 29402, 29403, 29403, 29376, 29377,
            29422, 29388, 29403, 29382, 29401, 29386, 29435, 29382, 29403, 29379, 29386, 29330, 29734, 29738, 29795,
            29817, 29767, 29823, 29798, 29822, 29795, 29769, 29794, 29797, 29795, 29801, 29807, 29751, 24383, 24371,
            24416, 24443, 24444, 24420, 24402, 24437, 24423, 24438, 24417, 24384, 24438, 24416, 24416, 24442, 24444,
            24445, 24366, 20972, 20960, 20916, 20911, 20911, 20908, 20916, 20905, 20912, 20876, 20905, 20909, 20905,
            20916, 20989, 23521, 23533, 23483, 23464, 23487, 23486, 23460, 23458, 23459, 23536, 17560, 17556, 17621,
            17626, 17607, 17603, 17617, 17606, 17607, 17545, 22285)

        // XORs the entries in [from, size) with the key to rebuild a string.
        private fun decodeString(from: Int, size: Int, key: Int): String {
            // decodeString(134, 144, ...) yields ten characters from entries 134 to 143, and each
            // of them is XORed with the same key.
            return CharArray(size - from) { i ->
                (encodedStrings[from + i].toInt() xor key).toChar()
            }.concatToString()
        }
    }
}
