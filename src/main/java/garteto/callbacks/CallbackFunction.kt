package garteto.callbacks

import com.beautify.studio.impl.common.OverlayDrawerView

/**
 * A merged callback with no argument; kind picks what it does. Kind 3: the canvas view redraws.
 */
class CallbackFunction(val target: Any, val kind: Int) : () -> Unit {
    override fun invoke() {
        when (kind) {
            3 -> (target as OverlayDrawerView).invalidate()
            else -> throw IllegalArgumentException("No callback of kind $kind")
        }
    }
}
