/*
 * Gson-mapped rule holding a custom event name, a list of RuleCondition entries and a list of
 * service names. Its toString passes decoded labels with the name and conditions to
 * StringBuilders.build. It then hands that result, services and a one-char decoded string to x.o,
 * whose output is returned.
 */
package garteto.analytics6

import com.facebook.appevents.x
import com.google.gson.annotations.SerializedName
import app.media.StringBuilders

data class CustomEventRule(
    @SerializedName("custom_event_name")
    val customEventName: String,
    @SerializedName("conditions")
    val conditions: List<RuleCondition>,
    @SerializedName("services")
    val services: List<String>
) {
    /**
     * The labels come from slices 0..28, 28..41 and 41..52, and the last slice 52..53 is a single
     * char. Editing the table means keeping these ranges and keys aligned.
     */
    override fun toString(): String = x.o(
        StringBuilders.build(
            decodeString(0, 28, 18479), customEventName,
            decodeString(28, 41, 30480), decodeString(41, 52, 22170), conditions
        ),
        services,
        decodeString(52, 53, 16737)
    )

    companion object {
        private val encodedStrings = shortArrayOf(
            18540, 18522, 18524, 18523,
            18496, 18498, 18538, 18521,
            18506, 18497, 18523, 18439,
            18508, 18522, 18524, 18523,
            18496, 18498, 18538, 18521,
            18506, 18497, 18523, 18529,
            18510, 18498, 18506, 18450,
            30524, 30512, 30579, 30591,
            30590, 30580, 30585, 30564,
            30585, 30591, 30590, 30563,
            30509, 22198, 22202, 22249,
            22271, 22248, 22252, 22259,
            22265, 22271, 22249, 22183,
            16712
        )

        // Does the same XOR decoding as the CharArray versions, but appends into a builder sized
        // to end - start, so a range of (52, 53) yields one char.
        private fun decodeString(start: Int, end: Int, key: Int): String = buildString(end - start){
            for (index in 0 until end - start) {
                append(Char((encodedStrings[start + index].toInt()) xor key))
            }
        }
    }
}
