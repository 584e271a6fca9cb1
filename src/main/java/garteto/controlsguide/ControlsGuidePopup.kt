/*
 * Builds CascadePopup instances that show a ControlsGuide: the nested factory's newInstance
 * creates the popup and fills its arguments Bundle before returning it. The Bundle holds the guide
 * as a Serializable, the text as a CharSequence, three fixed booleans (true, true, false) and the
 * mode int, each under a key decoded from ENCODED.
 */
package garteto.controlsguide

import android.os.Bundle

import com.ds.cascade.molecules.popup.CascadePopup
import com.tokens.guide.ControlsGuide

class ControlsGuidePopup : CascadePopup() {

    class ControlsGuidePopupFactory {
        companion object {
            private val ENCODED = shortArrayOf(
                8632, 8610, 8625, 8622, 1615, 1618, 1615, 1623, 1630, 8295, 8316, 8315, 8291, 8279,
                8312, 8315, 8295, 8305, 8278, 8289, 8288, 8288, 8315, 8314, 8616, 8626, 8581, 8608, 8627, 8618, 2595,
                2593, 2606, 2595, 2597, 2604, 2580, 2607, 2613, 2595, 2600, 2575, 2613, 2612, 2611, 2601, 2596, 2597,
                3117, 3104, 3128, 3118, 3124, 3125, 3091, 3108, 3122, 3080, 3109
            )

            // Decodes a string stored as XOR-masked chars in ENCODED.
            private fun decode(start: Int, end: Int, key: Int): String {
                // Each call yields end - start chars, and the six slices newInstance uses run back
                // to back (0–4, 4–9, 9–24, 24–30, 30–48, 48–59) over all 59 entries, each with its
                // own key.
                val chars = CharArray(end - start)
                for (index in 0 until end - start) {
                    chars[index] = (ENCODED[start + index].toInt() xor key).toChar()
                }
                return String(chars)
            }

            @JvmStatic
            fun newInstance(
                guide: ControlsGuide,
                text: String,
                mode: Int,
            ): ControlsGuidePopup = ControlsGuidePopup().apply {
                arguments = Bundle().apply {
                    putSerializable(decode(0, 4, 8651), guide)
                    putCharSequence(decode(4, 9, 1595), text)
                    putBoolean(decode(9, 24, 8212), true)
                    putBoolean(decode(24, 30, 8641), true)
                    putBoolean(decode(30, 48, 2624), false)
                    putInt(decode(48, 59, 3137), mode)
                }
            }
        }
    }

    companion object {
        const val DEFAULT_MODE = 0
    }
}
