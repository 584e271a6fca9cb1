/*
 * Exposes one shared mapper instance that wraps an ARGB8 virtual image in an ImageHolder through
 * the Mapper interface.
 */
package garteto.imagemapping

import com.picsart.picore.x.value.virtual.RXVirtualImageARGB8
import garteto.image.ImageHolder
import garteto.mappers.Mapper

object ImageMappers {
    val ARGB_MAPPER: ArgbMapper = ArgbMapper()

    class ArgbMapper : Mapper<RXVirtualImageARGB8, ImageHolder>
    {
        override fun map(argb: RXVirtualImageARGB8): ImageHolder {
            return ImageHolder(argb);
        }
    }
}
