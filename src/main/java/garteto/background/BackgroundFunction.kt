package garteto.background

import com.picsart.picore.jninative.imageing.image.ImageBufferARGB8888
import garteto.checkerboard.CheckerConfig
import garteto.imagebuffer.ImageBufferFactory

/**
 * A canvas background's work on its image session; kind 10 makes the checkerboard image from its tile ([input]), as
 * PhxImageViewHolder's TaskInvoker(16, ...) does; the view repeats it [config]'s repeatCount times.
 */
class BackgroundFunction(val kind: Int, val input: ImageBufferARGB8888, val config: CheckerConfig) : () -> Any? {
    override fun invoke(): Any? = ImageBufferFactory.createImage(input, null, null, 12)
}
