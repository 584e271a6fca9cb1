/*
 * Wraps a string as an ImageSource with equality on the text alone, so equal texts give equal
 * items with matching hash codes.
 */
package garteto.items

private val encoded = shortArrayOf(
    1068, 1083, 1069, 1073, 1067, 1068, 1085, 1083, 1038, 1087, 1066, 1078, 20106, 20157,
    20149, 20151, 20140, 20157, 20106, 20157, 20139, 20151, 20141, 20138, 20155, 20157, 20208, 20138, 20157,
    20139, 20151, 20141, 20138, 20155, 20157, 20104, 20153, 20140, 20144, 20197, 29504
)

// Restores a string stored XOR-encoded in [encoded].
private fun decode(start: Int, end: Int, key: Int): String {
    // XORs each entry from start until end with key and keeps the low 16 bits as a char, giving
    // end - start chars; bounds outside the table throw ArrayIndexOutOfBoundsException.
    val chars = CharArray(end - start)
    for (i in 0 until end - start) {
        chars[i] = (encoded[start + i].toInt() xor key).toChar()
    }
    return String(chars)
}

public class TextItem(
    public val text: String,
) : ImageSource() {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is TextItem) return false
        if (text != other.text) return false

        return true
    }

    override fun hashCode(): Int {
        return text.hashCode()
    }

    /**
     * Surrounds the text with strings decoded from entries 12 until 40 and entry 40, each decoded
     * under its own key.
     */
    override fun toString(): String =
        StringBuilder(decode(12, 40, 20184)).append(text).append(decode(40, 41, 29545)).toString()
}
