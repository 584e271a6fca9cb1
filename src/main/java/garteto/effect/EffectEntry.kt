/*
 * Holds one effect record (an id, its EffectInfo and an optional map of string parameters) as an
 * immutable data class. Its toString text is rebuilt on each call from slices of a shared short
 * table.
 */
package garteto.effect

import com.picsart.effect.core.EffectInfo
import java.util.LinkedHashMap

data class EffectEntry(
    val id: Int,
    val info: EffectInfo,
    val params: LinkedHashMap<String, String>?
) {
    /**
     * Interleaves four slices of keys (indices 10–50, 51–63, 64–82 and 83), each with its own XOR
     * key, with the three properties. A null params prints as "null" through string concatenation.
     */
    override fun toString() = decrypt(10, 51, 18183) + id + decrypt(51, 64, 30412) + info + decrypt(64, 83, 19608) + params + decrypt(83, 84, 29609)

    private companion object {
        val keys: ShortArray = shortArrayOf(7172, 7175, 7175, 7172, 7170, 7189, 7208, 7183, 7175, 7182, 18245, 18280, 18275, 18302, 18242, 18281, 18287, 18278, 18281, 18276, 18274, 18282, 18274, 18281, 18291, 18260, 18291, 18278, 18291, 18274, 18223, 18292, 18274, 18283, 18274, 18276, 18291, 18274, 18275, 18242, 18273, 18273, 18274, 18276, 18291, 18254, 18281, 18275, 18274, 18303, 18234, 30432, 30444, 30377, 30378, 30378, 30377, 30383, 30392, 30341, 30370, 30378, 30371, 30449, 19636, 19640, 19709, 19710, 19710, 19709, 19707, 19692, 19656, 19705, 19690, 19705, 19701, 19709, 19692, 19709, 19690, 19691, 19621, 29568)

        // Decodes the characters keys[start until end], each XOR-ed with key.
        fun decrypt(start: Int, end: Int, key: Int): String {
            // Maps each index in start until end to one Char, so the result has end - start
            // characters and is empty when start equals end. An index at or past keys.size throws.
            return (start until end).map {
                (keys[it].toInt() xor key).toChar()
            }.toCharArray().let { String(it) }
        }
    }
}
