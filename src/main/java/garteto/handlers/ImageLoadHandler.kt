package garteto.handlers

import com.picsart.picore.x.RXImageView

/** An RX image view's ready listener: once the frame asked of [view] is drawn, runs [callback]. */
class ImageLoadHandler(val view: RXImageView, val callback: () -> Any?) : RXImageView.ReadyListener {
    override fun onReady() {
        callback()
    }
}
