/*
 * Pairs an EffectType with a string so that the pair can act as a value key. equals and hashCode
 * both use the two fields, so equal keys always have equal hashes. toString wraps the two fields
 * in text decoded from arr.
 */
package garteto.glow

import com.picsart.effect.core.EffectType

class EffectKey(val effectType: EffectType, val key: String) {
    companion object {
        private val arr =
            shortArrayOf(8090, 8089, 8089, 8090, 8092, 8075, 8107, 8070, 8079, 8090, 5631, 5606, 5626, 5627,
                5595, 5620, 5624, 5616, 21123, 21172, 21157, 21182, 21156, 21170, 21177, 21140, 21175, 21175, 21172, 21170,
                21157, 21140, 21161, 21172, 21170, 21156, 21157, 21176, 21182, 21183, 21121, 21168, 21155, 21168, 21180,
                21241, 21172, 21175, 21175, 21172, 21170, 21157, 21125, 21160, 21153, 21172, 21228, 22678, 22682, 22736,
                22729, 22741, 22740, 22772, 22747, 22743, 22751, 22663, 20051)

        // Decodes the characters of arr between start and end with the given key.
        private val decode: (Int, Int, Int) -> String = { start, end, key ->
            val chars = CharArray(end - start)
            var index = 0
            while (index < end - start) {
                // Each character is an arr entry XORed with the key, so the three toString calls
                // read ranges 18 to 56, 57 to 67 and 68.
                chars[index] = (arr[start + index].toInt() xor key).toChar()
                ++index
            }
            String(chars)
        }
    }

    override fun hashCode(): Int {
        val hash0 = effectType.hashCode()
        val hash1 = key.hashCode()
        // Combines the two hashes in the 31-multiplier style. For example, hash0 = 2 and hash1 = 5
        // give 31 * 2 + 5 = 67. Int overflow wraps silently and does not throw.
        return 31 * hash0 + hash1
    }

    override fun equals(other: Any?): Boolean {
        // The identity check returns early before any field comparison.
        if (this === other) {
            return true
        }

        // A null other or any non-EffectKey object fails here, so a key never equals another type.
        if (other !is EffectKey) {
            return false
        }

        if (effectType != other.effectType) {
            return false
        }

        if (key != other.key) {
            return false
        }

        return true
    }

    override fun toString(): String {
        // Builds the text as three decoded fragments placed before the effect type, between the
        // two fields, and after the key.
        return StringBuilder(
            decode(
                18,
                57,
                21201
            )
        ).append(effectType).append(decode(
            57,
            68,
            22714
        )).append(key).append(decode(
            68,
            69,
            20090
        )).toString()
    }
}
