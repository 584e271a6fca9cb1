package garteto.imagebuffer

import com.picsart.picore.jninative.imageing.image.ImageBufferARGB8888
import com.picsart.picore.runtime.Device
import garteto.values.CheckerBoardEffect

/** Makes the values that tools feed into the image engine's graphs. */
object ImageBufferFactory {
    /**
     * An image of the graph holding [buffer]'s pixels. [name] and [device] are where the graph would keep and run it
     * (this engine keeps neither); [defaults] marks the arguments left at their defaults.
     */
    @JvmStatic
    fun createImage(buffer: ImageBufferARGB8888, name: String?, device: Device?, defaults: Int): CheckerBoardEffect =
        CheckerBoardEffect(buffer.width, buffer.height).also { it.buffer = buffer }

    /** [image] as the graph's output under [name] (this engine keeps no names); [defaults] as above. */
    @JvmStatic
    fun n(image: CheckerBoardEffect, name: String, defaults: Int): CheckerBoardEffect = image
}
