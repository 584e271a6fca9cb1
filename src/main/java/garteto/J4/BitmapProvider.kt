package garteto.J4

import com.picsart.picore.jninative.imageing.image.ImageBufferARGB8888
import com.picsart.picore.x.value.virtual.RXVirtualImageARGB8
import garteto.params.ImageParams
import garteto.pipeline.RenderNode

/**
 * Hands out what the native image engine rendered: the output of a virtual image, of an image's
 * parameters, or of a graph node; null where it has none.
 */
interface BitmapProvider {
    fun imageOutput(image: RXVirtualImageARGB8): ImageOutput?

    fun paramsOutput(params: ImageParams): ResultOutput?

    fun nodeOutput(node: RenderNode): ValueOutput?

    /** A rendered image. */
    interface ImageOutput {
        fun outputImage(): ImageBufferARGB8888
    }

    /** The image that a set of parameters gave. */
    interface ResultOutput {
        fun resultImage(): ImageBufferARGB8888
    }

    /** A node's output values. */
    interface ValueOutput {
        fun output(): List<Float>
    }
}
