package garteto.util4

import com.picsart.picore.x.RXImageView

/**
 * Queued on an RX image view's session behind a new image: tells [callback] whether the view now holds an image
 * ([LOADED]) or not ([NOT_LOADED]).
 */
class ImageCallbackFunction(val view: RXImageView, val callback: (Int) -> Unit) : () -> Unit {
    override fun invoke() {
        callback(if (view.image != null) LOADED else NOT_LOADED)
    }

    companion object {
        const val LOADED = 0
        const val NOT_LOADED = 1
    }
}
