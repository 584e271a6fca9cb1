/*
 * Gson-mapped pair of a key and a list of values. Its toString passes three decoded strings, key
 * and values to u.p and returns the result.
 */
package garteto.analytics6

import com.facebook.appevents.u
import com.google.gson.annotations.SerializedName

data class RuleCondition(
    @SerializedName("key") val key: String,
    @SerializedName("values") val values: List<String>
) {
    override fun toString(): String =
        u.p(decodeString(0, 14, 29752), key, decodeString(14, 23, 23151), decodeString(23, 24, 16519), values)

    companion object {
        private val encodedStrings = shortArrayOf(
            29819, 29783, 29782, 29788,
            29777, 29772, 29777, 29783,
            29782, 29712, 29779, 29789,
            29761, 29701, 23107, 23119,
            23065, 23054, 23043, 23066,
            23050, 23068, 23122, 16558
        )

        // Appends end - start XOR-decoded chars into a pre-sized builder. For example, (23, 24)
        // gives a single char.
        private fun decodeString(start: Int, end: Int, key: Int): String = buildString(end - start) {
            for (index in 0 until end - start) {
                append(Char((encodedStrings[start + index].toInt()) xor key))
            }
        }
    }
}
