/*
 * A value key over sid, origin and source. equals and hashCode both use all three fields, and
 * toString wraps the fields in decoded text pieces. Two keys built from the same three strings
 * compare equal and hash alike.
 */
package garteto.analytics4

import com.facebook.appevents.u
import common.LayerUtils
import org.jetbrains.annotations.NotNull

class SessionKey(val sid: String, val origin: String, val source: String) {
    @NotNull
    public override fun toString(): String {
        // The builder starts with the 42-character piece [21, 63). The separators come from [63,
        // 72) and [72, 81), and the one character at [81, 82) goes with source into u.r.
        val builder = StringBuilder(decodeString(21, 63, 20632))
        builder.append(sid)
        builder.append(decodeString(63, 72, 23757))
        builder.append(origin)
        builder.append(decodeString(72, 81, 18157))
        return u.r(builder, source, decodeString(81, 82, 18403))
    }
    
    /**
     * Kotlin's != on strings compares content, so keys match by value. The checks run in the order
     * sid, origin, source and stop at the first difference. A non-SessionKey or null argument
     * gives false.
     */
    public override fun equals(nullable: Any?): Boolean {
        if (this === nullable) {
            return true
        }
        val instanceOf = nullable is SessionKey
        if (!instanceOf) {
            return false
        }
        val key = nullable
        val length = sid
        val length2 = key.sid
        val sidDiffers = length != length2
        if (sidDiffers) {
            return false
        }
        val length3 = origin
        val length4 = key.origin
        val originDiffers = length3 != length4
        if (originDiffers) {
            return false
        }
        val length5 = source
        val length6 = key.source
        val sourceDiffers = length5 != length6
        return !(sourceDiffers)
    }
    
    /**
     * The sid hash is multiplied by 31, then passed with 31 and origin to
     * LayerUtils.accumulateHash, and the source hash is added. For example, an empty sid gives 0
     * times 31, which is 0, before origin is mixed in. Only the fields that equals compares are
     * used.
     */
    public override fun hashCode(): Int {
        val length = sid
        val length2 = length.hashCode() * 31
        val combined = LayerUtils.accumulateHash(length2, 31, origin)
        return combined + source.hashCode()
    }

    private companion object {
        private val ENCODED = shortArrayOf(8384, 8385, 8396, 8401, 8394, 8407, 8438, 8396, 8385, 5189, 5208, 5187,
            5197, 5187, 5188, 2600, 2612, 2606, 2601, 2616, 2622, 20686, 20721, 20732, 20733, 20727, 20701, 20734,
            20734, 20733, 20731, 20716, 20715, 20697, 20726, 20729, 20724, 20705, 20716, 20721, 20731, 20715, 20698,
            20729, 20715, 20733, 20680, 20729, 20714, 20729, 20725, 20715, 20656, 20733, 20732, 20721, 20716, 20727,
            20714, 20683, 20721, 20732, 20645, 23777, 23789, 23714, 23743, 23716, 23722, 23716, 23715, 23792, 18113,
            18125, 18078, 18050, 18072, 18079, 18062, 18056, 18128, 18378)

        // Decodes the characters in [start, end) of ENCODED, each XOR-ed with key.
        private fun decodeString(start: Int, end: Int, key: Int): String {
            val chars = CharArray(end - start)
            for (index in 0 until end - start) {
                chars[index] = (ENCODED[start + index].toInt() xor key).toChar()
            }
            return String(chars)
        }
    }
}
