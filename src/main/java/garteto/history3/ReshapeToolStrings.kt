/*
 * Gives each ReshapeTool a string key, which getToolKey decodes on demand from its own slice of
 * ENCODED with its own XOR key. getToolKey is static and doesn't touch the KeyValueStore passed to
 * the constructor. Each call decodes again, so nothing is cached between calls.
 */
package garteto.history3

import com.beautify.studio.impl.reshape.bottomNavigationBar.ReshapeTool
import garteto.storage.KeyValueStore

class ReshapeToolStrings(val resources: KeyValueStore) {

    companion object {
        private val ENCODED = shortArrayOf(
            103, 101, 114, 113, 114, 101, 114, 121, 116, 114, 100, 68, 114, 101, 97, 126, 116, 114,
            8583, 8592, 8582, 8577, 8602, 8583, 8592, 8618, 8603, 8592, 8578, 8618, 8599, 8596, 8593, 8594, 8592, 8618,
            8582, 8605, 8602, 8578, 8604, 8603, 8594, 8618, 8598, 8602, 8576, 8603, 8577, 3965, 3946, 3947, 3962, 3948,
            3946, 3920, 3937, 3946, 3960, 3920, 3949, 3950, 3947, 3944, 3946, 3920, 3964, 3943, 3936, 3960, 3942, 3937,
            3944, 3920, 3948, 3936, 3962, 3937, 3963, 1148, 1143, 1141, 1144, 1131, 1150, 1148, 1094, 1143, 1148, 1134,
            1094, 1147, 1144, 1149, 1150, 1148, 1094, 1130, 1137, 1142, 1134, 1136, 1143, 1150, 1094, 1146, 1142, 1132,
            1143, 1133, 2222, 2233, 2234, 2229, 2226, 2233, 2179, 2220, 2224, 2217, 2223, 2179, 2226, 2233, 2219, 2179,
            2238, 2237, 2232, 2235, 2233, 2179, 2223, 2228, 2227, 2219, 2229, 2226, 2235, 2179, 2239, 2227, 2217, 2226,
            2216, 6654, 6633, 6634, 6629, 6626, 6633, 6611, 6626, 6633, 6651, 6611, 6638, 6637, 6632, 6635, 6633, 6611,
            6655, 6628, 6627, 6651, 6629, 6626, 6635, 6611, 6639, 6627, 6649, 6626, 6648
        )

        // Decodes an XOR-encoded string stored in ENCODED
        private fun decode(start: Int, end: Int, key: Int): String {
            // end is exclusive: decode(18, 49, 8693) yields 31 chars, and the five tool keys are
            // 31, 30, 31, 35 and 30 chars long.
            val chars = CharArray(end - start)
            for (i in 0 until end - start) {
                chars[i] = (ENCODED[start + i].toInt() xor key).toChar()
            }
            return String(chars)
        }

        @JvmStatic
        fun getToolKey(tool: ReshapeTool): String = when (tool) {
            ReshapeTool.INFLATE -> decode(79, 110, 1049)
            ReshapeTool.SQUEEZE -> decode(49, 79, 3855)
            ReshapeTool.MOVE -> decode(145, 175, 6540)
            ReshapeTool.REFINE_PLUS -> decode(110, 145, 2268)
            ReshapeTool.RESTORE -> decode(18, 49, 8693)
        }
    }
}
