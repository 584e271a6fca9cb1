/*
 * Handles two hair-color fragment callbacks by index: index 0 shows a message decoded from part of
 * the local table, and any other index redraws the gauge view, the drawer view or both, depending
 * on the ViewEvent it receives.
 */
package garteto.haircolor

import com.beautify.studio.impl.hairColor.presentor.HairColorFragment
import garteto.events.ViewEvent

private val encoded = shortArrayOf(
    19524, 19468, 19472, 19473, 19467, 19526, 24813, 24797, 24794, 24796, 24775, 24719,
    24782, 24780, 24797, 24768, 24796, 24796, 24719, 24790, 24768, 24794, 24797, 24719, 24775, 24782, 24774,
    24797, 24719, 24795, 24768, 24719, 24780, 24775, 24782, 24769, 24776, 24778, 24719, 24795, 24775, 24778,
    24719, 24780, 24768, 24771, 24768, 24797
)

// Restores a string stored XOR-encoded in [encoded].
private fun decode(start: Int, end: Int, key: Int): String {
    // Output length is end - start, and each char is the entry at start + i XORed with key. Bounds
    // outside the table throw ArrayIndexOutOfBoundsException.
    val chars = CharArray(end - start)
    for (i in 0 until end - start) {
        chars[i] = (encoded[start + i].toInt() xor key).toChar()
    }
    return String(chars)
}

// [index] selects which of the fragment's callbacks this instance runs.
class HairColorRefreshCallback(
    val fragment: HairColorFragment,
    val index: Int,
) : (Any?) -> Unit {
    override fun invoke(it: Any?) {
        when (index) {
            0 -> {
                fragment.context?.let {
                    // Runs only while the fragment has a context; entries 6 until 48 yield a
                    // 42-character message.
                    fragment.mainController().showMessage(it, decode(6, 48, 24751), false)
                }
            }
            else -> {
                // A non-ViewEvent argument throws ClassCastException. Paint redraws only the
                // gauge, Overlay only the drawer view, and Refresh both; a ViewEvent subtype not
                // listed here causes no redraw.
                when (it as ViewEvent) {
                    is ViewEvent.ViewEventPaint -> {
                        fragment.microColorGauge.gaugeView?.invalidate()
                    }
                    is ViewEvent.ViewEventOverlay -> {
                        fragment.binding?.drawerView?.invalidate()
                    }
                    is ViewEvent.ViewEventRefresh -> {
                        fragment.microColorGauge.gaugeView?.invalidate()
                        fragment.binding?.drawerView?.invalidate()
                    }
                }
            }
        }
    }
}
