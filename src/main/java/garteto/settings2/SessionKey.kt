/*
 * Pairs a session id with optional event parameters as a value key, which SessionMapper passes to
 * the settings mapper. Equality compares both fields, the hash mixes the id with the parameter
 * map, and the text form wraps the two fields in slices decoded from ENCODED.
 */
package garteto.settings2

import garteto.params.EventParams

class SessionKey(val sessionId: String,
                 val config: EventParams?) {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is SessionKey) return false
        // Ids are compared first; config uses its own equals, so two null configs count as equal.
        if (sessionId != other.sessionId) return false
        if (config != other.config) return false
        return true
    }

    override fun hashCode(): Int {
        // Example: an id hash of 2 with a null config gives 2 * 31 + 0 = 62.
        val result = sessionId.hashCode() * 31
        val config = this.config
        return result + (if (config == null) 0 else config.params.hashCode())
    }

    override fun toString(): String {
        // The slices [8,35), [35,48) and [48,49) give a 27-character prefix, a 13-character
        // separator and a 1-character suffix.
        val builder = StringBuilder(decode(8, 35, 20534))
        builder.append(sessionId)
        builder.append(decode(35, 48, 29811))
        builder.append(config)
        builder.append(decode(48, 49, 19789))
        return builder.toString()
    }

    companion object {
        private val ENCODED = shortArrayOf(
            1080, 1059, 1059, 1056, 1026, 1069, 1057, 1065, 20596, 20563, 20567, 20547, 20546,
            20575, 20560, 20559, 20582, 20567, 20548, 20567, 20571, 20607, 20568, 20560, 20569, 20510, 20546, 20569,
            20569, 20570, 20600, 20567, 20571, 20563, 20491, 29791, 29779, 29721, 29696, 29724, 29725, 29756, 29713,
            29721, 29718, 29712, 29703, 29774, 19812
        )

        // Decodes the slice [start, end) of ENCODED with the given XOR key
        private fun decode(start: Int, end: Int, key: Int): String {
            val chars = CharArray(end - start)
            for (i in 0 until end - start) {
                // Each short is XORed with the key and narrowed to a 16-bit char.
                chars[i] = (ENCODED[start + i].toInt() xor key).toChar()
            }
            return String(chars)
        }
    }
}
