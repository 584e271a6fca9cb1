/*
 * Implements Analytics by reading and writing values in store under string keys that decode
 * rebuilds, plus two answers that never touch the store. Each getter passes its own decoded key to
 * store.c, casts the result to a nullable type and falls back to 0, 0L or false when it is null.
 * Each setter passes the value and its decoded key to store.h. Keys are decoded again on every
 * call and are not cached.
 */
package garteto.sticker

import androidx.lifecycle.y
import com.beautify.studio.impl.common.component.drawerBar.ToolMode
import garteto.beautifyanalytics.EditActionCounts
import garteto.toolmode.ToolModeOptions

class BeautifyToolSettings(
    store: y
) : Analytics {

    private val store: y = store

    override fun getStoredLong(): Long {
        val value =
            store.c(decode(16, 35, 246)) as Long?
        return value ?: 0L
    }

    override fun setStoredBoolean(value: Boolean) {
        store.h(value, decode(144, 164, 4579))
    }

    override fun getStoredBoolean(): Boolean {
        val value = store.c(decode(164, 184, 5731)) as Boolean?
        return value ?: false
    }

    override fun setStoredLong(value: Long) {
        store.h(value, decode(125, 144, 358))
    }

    override fun getStoredIntSecondary(): Int {
        val value =
            store.c(decode(184, 199, 2193)) as Int?
        return value ?: 0
    }

    override fun getStoredInt(): Int {
        val value =
            store.c(decode(35, 51, 9656)) as Int?
        return value ?: 0
    }

    override fun setStoredIntAlt(value: Int) {
        store.h(value, decode(67, 82, 7552))
    }

    override fun setStoredIntB(value: Int) {
        store.h(value, decode(98, 114, 296))
    }

    override fun getStoredIntAlt(): Int {
        val value =
            store.c(decode(82, 98, 8704)) as Int?
        return value ?: 0
    }

    override fun setStoredInt(value: Int) {
        store.h(value, decode(51, 67, 2272))
    }

    override fun getDefaultOptions(): EditActionCounts {
        // Fixed result that does not read the store: the numbers 0, 0 and 7 on every call.
        return EditActionCounts(0, 0, 7)
    }

    override fun getToolModeOptions(mode: ToolMode, skinEnabled: Boolean): ToolModeOptions {
        // AUTO ignores skinEnabled and gives (true, false). Every other mode passes skinEnabled
        // through as the first value with true second, so a non-AUTO mode with skinEnabled false
        // gives (false, true).
        return when (mode) {
            ToolMode.AUTO -> {
                ToolModeOptions(true, false)
            }
            else -> {
                ToolModeOptions(skinEnabled, true)
            }
        }
    }

    companion object {
        /**
         * Characters for all keys are stored back to back, and each call site picks its own slice
         * by start and end with its own mask value; none of the slices used here overlap.
         */
        private val encoded = shortArrayOf(
            9851, 9833, 9854, 9837, 9836, 9819, 9852, 9833, 9852, 9837, 9792, 9833, 9830, 9836,
            9828, 9837, 134, 132, 153, 149, 147, 133, 133, 159, 152, 145, 169, 130, 159, 155, 147, 169, 157, 147, 143,
            9693, 9674, 9689, 9675, 9693, 9703, 9689, 9691, 9676, 9681, 9687, 9686, 9703, 9683, 9693, 9665, 2181, 2194,
            2177, 2195, 2181, 2239, 2177, 2179, 2196, 2185, 2191, 2190, 2239, 2187, 2181, 2201, 7649, 7669, 7668, 7663,
            7647, 7649, 7651, 7668, 7657, 7663, 7662, 7647, 7659, 7653, 7673, 8802, 8818, 8821, 8819, 8808, 8799, 8801,
            8803, 8820, 8809, 8815, 8814, 8799, 8811, 8805, 8825, 330, 346, 349, 347, 320, 375, 329, 331, 348, 321, 327,
            326, 375, 323, 333, 337, 4928, 4950, 4945, 4945, 4934, 4941, 4951, 4974, 4940, 4935, 4934, 278, 276, 265,
            261, 259, 277, 277, 271, 264, 257, 313, 274, 271, 267, 259, 313, 269, 259, 287, 4496, 4486, 4503, 4503,
            4490, 4493, 4484, 4496, 4540, 4480, 4491, 4482, 4493, 4484, 4486, 4487, 4540, 4488, 4486, 4506, 5648, 5638,
            5655, 5655, 5642, 5645, 5636, 5648, 5692, 5632, 5643, 5634, 5645, 5636, 5638, 5639, 5692, 5640, 5638, 5658,
            2288, 2276, 2277, 2302, 2254, 2288, 2290, 2277, 2296, 2302, 2303, 2254, 2298, 2292, 2280
        )

        // Rebuilds the masked text stored between start (inclusive) and end (exclusive)
        private fun decode(start: Int, end: Int, key: Int): String {
            // Output length is end minus start, so decode(16, 35, 246) gives 19 characters read
            // from indices 16 to 34. start must not exceed end and end must not exceed
            // encoded.size, or the allocation or the indexing throws.
            val chars = CharArray(end - start)
            for (index in 0 until end - start) {
                chars[index] = (encoded[start + index].toInt() xor key).toChar()
            }
            return String(chars)
        }
    }
}
