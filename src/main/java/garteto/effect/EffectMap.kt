/*
 * Holds EffectEntry objects keyed by integer in an insertion-ordered map, so printing shows
 * entries in the order they were added, each through EffectEntry's own toString.
 */
package garteto.effect

import java.util.LinkedHashMap

data class EffectMap(val map: LinkedHashMap<Int, EffectEntry>) {
    /**
     * The prefix is 45 characters (indices 29–73) under key 20882 and the suffix is one character
     * from index 74 under key 18975.
     */
    override fun toString() = decrypt(29, 74, 20882) + map + decrypt(74, 75, 18975)

    private companion object {
        val keys: ShortArray = shortArrayOf(5103, 5118, 5101, 5118, 5106, 5114, 5099, 5114, 5101, 5100, 5082, 5095, 5099, 5101, 5118, 5078, 5105, 5113, 5104, 5083, 5110, 5116, 5099, 5110, 5104, 5105, 5118, 5101, 5094, 20944, 20989, 20966, 20966, 20989, 20991, 20944, 20979, 20960, 20929, 20966, 20979, 20966, 20983, 20922, 20962, 20979, 20960, 20979, 20991, 20983, 20966, 20983, 20960, 20961, 20951, 20970, 20966, 20960, 20979, 20955, 20988, 20980, 20989, 20950, 20987, 20977, 20966, 20987, 20989, 20988, 20979, 20960, 20971, 20911, 18998)

        // Decodes the characters keys[start until end], each XOR-ed with key.
        fun decrypt(start: Int, end: Int, key: Int): String {
            // As in the other effect classes, the output length is end - start and each character
            // depends only on its own table entry and the key.
            return (start until end).map {
                (keys[it].toInt() xor key).toChar()
            }.toCharArray().let { String(it) }
        }
    }
}
