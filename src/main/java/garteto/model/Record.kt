/*
 * Record holds a size (width, height), a required name and three optional text fields, and defines
 * value equality and a matching hash over all six. toString chains decoded label segments and
 * field values into a StringBuilder. It then passes the builder, height and a one-char segment to
 * IntAppender.appendIntAndClose and returns that call's result. Segment text comes from a private
 * table of shorts, each segment XORed with its own key.
 */
package garteto.model

import unnamed.IntAppender

class Record(
    val width: Int,
    val height: Int,
    val name: String,
    val title: String?,
    val subtitle: String?,
    val description: String?
) {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is Record) return false

        if (name != other.name) return false
        if (title != other.title) return false
        if (subtitle != other.subtitle) return false
        // Nullable fields compare with ==, so two nulls are equal and null never equals a non-null
        // string.
        if (description != other.description) return false
        if (width != other.width) return false
        if (height != other.height) return false

        return true
    }

    override fun hashCode(): Int {
        var result = name.hashCode()
        // A null field adds 0, the same amount as an empty string, but equals still tells the two
        // apart.
        result = 31 * result + (title?.hashCode() ?: 0)
        result = 31 * result + (subtitle?.hashCode() ?: 0)
        result = 31 * result + (description?.hashCode() ?: 0)
        result = 31 * result + width
        result = 31 * result + height
        return result
    }

    override fun toString(): String {
        // Appending a null String? to a StringBuilder writes the four letters null, so absent
        // fields still show up in the text.
        return IntAppender.appendIntAndClose(
            StringBuilder(decode(2, 26, 16555)).append(name).append(decode(26, 36, 30675)).append(title)
                .append(decode(36, 47, 20690)).append(subtitle).append(decode(47, 62, 20281)).append(description)
                .append(decode(62, 69, 18555)).append(width).append(decode(69, 77, 17146)),
            height,
            decode(77, 78, 30383)
        )
    }

    companion object {
        private val encoded = shortArrayOf(
            5580, 5569, 16633, 16590, 16600, 16579, 16586, 16603, 16590, 16632, 16606, 16585, 16639, 16580, 16580, 16583, 16622, 16581, 16607, 16578, 16607, 16594, 16515, 16578, 16591, 16534, 30719, 30707, 30655, 30650, 30640, 30646, 30653, 30624, 30646, 30702, 20734, 20722, 20668, 20663, 20645, 20624, 20659, 20662, 20661, 20663, 20719, 20245, 20249, 20297, 20299, 20316, 20308, 20304, 20300, 20308, 20347, 20312, 20317, 20318, 20316, 20228, 18519, 18523, 18440, 18450, 18433, 18462, 18502, 17110, 17114, 17034, 17045, 17037, 17055, 17032, 17095, 30342
        )

        // Decodes the entries [start, end) of the encoded table with the given XOR key.
        private fun decode(start: Int, end: Int, key: Int): String {
            // decode(2, 26, ...) yields 24 chars, one per table entry XORed with key.
            val array = CharArray(end - start) { index ->
                (encoded[start + index].toInt() xor key).toChar()
            }
            return String(array)
        }
    }
}
