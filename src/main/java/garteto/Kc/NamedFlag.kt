/*
 * A name paired with a boolean, with equality and hashing based on both fields. Its toString
 * builds the surrounding label text from XOR-masked characters held in a private table.
 */
package garteto.Kc

class NamedFlag(val name: String, val enabled: Boolean) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is NamedFlag) return false
        return name == other.name && enabled == other.enabled
    }

    override fun hashCode(): Int {
        // Two flags that share a name hash exactly one apart, for example 31·h versus 31·h + 1
        // when only enabled differs.
        return 31 * name.hashCode() + (if (enabled) 1 else 0)
    }

    override fun toString(): String {
        // The two decode ranges, 4–20 and 20–28, are adjacent slices of ENCODED. Each slice is
        // unmasked with its own key.
        return StringBuilder(decode(4, 20, 22904)).append(name).append(decode(20, 28, 16667))
            .append(enabled).append(')').toString()
    }

    private companion object {
        private val ENCODED = shortArrayOf(
            530, 541, 529, 537, 22847, 22809, 22796, 22813, 22835, 22813, 22813, 22792, 22813,
            22794, 22864, 22806, 22809, 22805, 22813, 22853, 16695, 16699, 16749, 16762, 16759, 16750, 16766, 16678
        )

        // Unmasks the characters of ENCODED in [start, end) with the given XOR key.
        private fun decode(start: Int, end: Int, key: Int): String {
            // The result is end − start characters long, so start == end yields an empty string.
            val chars = CharArray(end - start)
            for (i in 0 until end - start) {
                chars[i] = (ENCODED[start + i].toInt() xor key).toChar()
            }
            return String(chars)
        }
    }
}
