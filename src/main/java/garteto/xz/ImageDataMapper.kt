package garteto.xz

import android.net.Uri
import garteto.Az.PatternSpec
import garteto.TH.ImageDescriptor

object ImageDataMapper {

    /**
     * The descriptor of an image fill; its name is the last segment of the uri.
     */
    @JvmStatic
    fun map(image: PatternSpec.Image): ImageDescriptor {
        val name = Uri.parse(image.uri).lastPathSegment ?: image.uri
        return ImageDescriptor(image.width, image.height, name, image.uri)
    }
}
