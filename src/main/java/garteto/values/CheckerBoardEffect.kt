package garteto.values

import com.picsart.picore.jninative.imageing.image.ImageBufferARGB8888
import com.picsart.picore.x.value.virtual.RXVirtualImageARGB8

/** An image of a tool's image graph that the tool feeds in, such as the source photo of a render. */
open class CheckerBoardEffect(width: Int, height: Int) : RXVirtualImageARGB8(width, height) {

    /** The pixels fed in, when the image has been given them. */
    var buffer: ImageBufferARGB8888? = null
}
