/*
 * Relays each stage of a matrix animation to whichever optional callback is set, and unregisters
 * itself from its owner when the animation ends.
 */
package garteto.beautify3

import android.graphics.Matrix

class MatrixCallbackListener(
    val startCallback: ((Matrix) -> Unit)?,
    val updateCallback: ((Matrix) -> Unit)?,
    val endCallback: ((Matrix) -> Unit)?,
    val owner: BeautifyCanvasController
) : Listener {
    override fun onStart(matrix: Matrix) {
        this.startCallback?.invoke(matrix)
    }

    override fun onUpdate(matrix: Matrix) {
        this.updateCallback?.invoke(matrix)
    }

    override fun onEnd(matrix: Matrix) {
        // Runs the end callback first, so detaching happens only after it returns.
        this.endCallback?.invoke(matrix)
        val animationHolder = this.owner.animationHolder
        animationHolder.activeListener = null
        animationHolder.listeners.remove(this)
    }
}
