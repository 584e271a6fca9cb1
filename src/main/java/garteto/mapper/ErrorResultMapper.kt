package garteto.mapper

import garteto.H6.StyleRef
import garteto.geometry.StyleIdConfig
import garteto.mappers.Mapper

/**
 * Null input gives a StyleIdConfig holding a fixed four-char id decoded from the table below. Non-null
 * input passes styleId through unchanged.
 */
class ErrorResultMapper : Mapper<StyleRef?, StyleIdConfig> {
    override fun map(from: StyleRef?): StyleIdConfig =
        from?.let { StyleIdConfig(from.styleId) } ?: StyleIdConfig(decode(0, 4, -16641))

    companion object {
        private val encodedChars = shortArrayOf(-16751, -16752, -16751, -16742)

        // Decodes the XOR-encoded characters in [start, end) with the given key.
        private fun decode(start: Int, end: Int, key: Int): String {
            // decode(0, 4, key) reads the whole four-entry table; a larger end throws.
            val chars = CharArray(end - start)
            for (index in 0 until end - start) {
                chars[index] = (encodedChars[start + index].toInt() xor key).toChar()
            }
            return String(chars)
        }
    }
}
