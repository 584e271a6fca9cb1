/*
 * Holds fixed lookup tables for ReshapeTool: a string per tool, default and maximum levels, a
 * mapping from a Record's name to a tool, and a mapping from a tool to a string. Each call builds
 * a new HashMap or decodes its strings again. Callers can therefore change a returned map without
 * affecting later calls. Every string comes from its own slice of ENCODED, XORed with that slice's
 * key.
 */
package garteto.history3

import com.beautify.studio.impl.reshape.bottomNavigationBar.ReshapeTool
import garteto.model.Record

object ReshapeToolMapper {

    private val ENCODED = shortArrayOf(
        2201, 2189, 2202, 2202, 8163, 8161, 8182, 8190, 8186, 8166, 8190, 427, 432, 432, 435,
        4510, 4489, 4511, 4504, 4483, 4510, 4489, 8404, 8387, 8384, 8399, 8392, 8387, 8441, 8406, 8394, 8403, 8405,
        3530, 3549, 3550, 3537, 3542, 3549, 2854, 2865, 2864, 2849, 2871, 2865, 7345, 7354, 7352, 7349, 7334, 7347,
        7345, 1668, 1695, 1695, 1692, 302, 313, 303, 296, 307, 302, 313, 9536, 9547, 9545, 9540, 9559, 9538, 9536,
        8434, 8421, 8420, 8437, 8419, 8421, 9900, 9915, 9912, 9911, 9904, 9915, 9857, 9902, 9906, 9899, 9901, 1126,
        1137, 1138, 1149, 1146, 1137
    )

    // Decodes an XOR-encoded string stored in ENCODED
    private fun decode(start: Int, end: Int, key: Int): String {
        val chars = CharArray(end - start)
        for (i in 0 until end - start) {
            chars[i] = (ENCODED[start + i].toInt() xor key).toChar()
        }
        return String(chars)
    }

    fun toolNames(): HashMap<ReshapeTool, String> {
        val map = hashMapOf<ReshapeTool, String>()
        // MOVE, INFLATE, SQUEEZE and RESTORE all get the same string from slice 0 to 4 with key
        // 2303; only REFINE_PLUS uses a different slice.
        map[ReshapeTool.MOVE] = decode(0, 4, 2303)
        map[ReshapeTool.REFINE_PLUS] = decode(4, 11, 8083)
        map[ReshapeTool.INFLATE] = decode(0, 4, 2303)
        map[ReshapeTool.SQUEEZE] = decode(0, 4, 2303)
        map[ReshapeTool.RESTORE] = decode(0, 4, 2303)
        return map
    }

    fun toolLevels(): HashMap<ReshapeTool, Int> {
        val map = hashMapOf<ReshapeTool, Int>()
        // Each default is at or below the matching value in toolMaxLevels: REFINE_PLUS 30 against
        // 40, MOVE 20 against 60, INFLATE and SQUEEZE 50 against 80, RESTORE 80 against 80.
        map[ReshapeTool.REFINE_PLUS] = 30
        map[ReshapeTool.MOVE] = 20
        map[ReshapeTool.INFLATE] = 50
        map[ReshapeTool.SQUEEZE] = 50
        map[ReshapeTool.RESTORE] = 80
        return map
    }

    fun toolMaxLevels(): HashMap<ReshapeTool, Int> {
        val map = hashMapOf<ReshapeTool, Int>()
        map[ReshapeTool.REFINE_PLUS] = 40
        map[ReshapeTool.MOVE] = 60
        map[ReshapeTool.INFLATE] = 80
        map[ReshapeTool.SQUEEZE] = 80
        map[ReshapeTool.RESTORE] = 80
        return map
    }

    /**
     * type.name is compared with four decoded names in turn. Any other name maps to MOVE, so MOVE
     * is also the fallback for unknown names.
     */
    fun toolFromType(type: Record): ReshapeTool = when (type.name) {
        decode(15, 22, 4588) -> ReshapeTool.RESTORE
        decode(22, 33, 8358) -> ReshapeTool.REFINE_PLUS
        decode(39, 45, 2900) -> ReshapeTool.SQUEEZE
        decode(45, 52, 7380) -> ReshapeTool.INFLATE
        else -> ReshapeTool.MOVE
    }

    /**
     * The when has no else branch, so adding a value to ReshapeTool needs a new branch here before
     * the code compiles again. These strings come from different slices than the ones toolFromType
     * compares against.
     */
    fun toolToName(tool: ReshapeTool): String = when (tool) {
        ReshapeTool.MOVE -> decode(87, 93, 1044)
        ReshapeTool.INFLATE -> decode(63, 70, 9509)
        ReshapeTool.SQUEEZE -> decode(70, 76, 8320)
        ReshapeTool.REFINE_PLUS -> decode(76, 87, 9950)
        ReshapeTool.RESTORE -> decode(56, 63, 348)
    }
}
