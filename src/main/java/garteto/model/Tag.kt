/*
 * Tag wraps a single text string as a Describable value whose equality and hash are those of the
 * text. toString passes a StringBuilder seeded with a decoded segment, the text and a one-char
 * segment to com.facebook.appevents.u.r and returns its result.
 */
package garteto.model

class Tag(val text: String) : Describable {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is Tag) return false

        if (text != other.text) return false

        return true
    }

    override fun hashCode(): Int {
        return text.hashCode()
    }

    override fun toString(): String {
        return com.facebook.appevents.u.r(StringBuilder(decode(10, 40, 18086)), text, decode(40, 41, 17246))
    }

    companion object {
        private val encoded = shortArrayOf(
            613, 614, 614, 613, 611, 628, 590, 609, 621, 613, 18164, 18115, 18130, 18121, 18131, 18117, 18126, 18147, 18112, 18112, 18115, 18117, 18130, 18166, 18119, 18132, 18119, 18123, 18062, 18115, 18112, 18112, 18115, 18117, 18130, 18152, 18119, 18123, 18115, 18075, 17271
        )

        // Decodes the entries [start, end) of the encoded table with the given XOR key.
        private fun decode(start: Int, end: Int, key: Int): String {
            // decode(10, 40, ...) yields 30 chars, one per table entry XORed with key.
            val array = CharArray(end - start) { index ->
                (encoded[start + index].toInt() xor key).toChar()
            }
            return String(array)
        }
    }
}
