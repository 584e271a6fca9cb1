/*
 * Converts the "none" tool item by passing the input virtual image through unchanged as a plain
 * image target. The item and the source bitmap are not read.
 */
package garteto.styles

import android.graphics.Bitmap
import com.beautify.studio.impl.styles.items.ToolItem
import com.picsart.picore.x.value.virtual.RXVirtualImageARGB8
import garteto.makeup.ImageTarget
import garteto.makeup.ItemConverter

class NoneItemConverter : ItemConverter<ToolItem.NoneToolItem, ImageTarget.PlainImageTarget> {

    override suspend fun convert(
        item: ToolItem.NoneToolItem,
        localSrcBitmap: Bitmap,
        localVirtualImage: RXVirtualImageARGB8
    ): ImageTarget.PlainImageTarget {
        val target = ImageTarget.PlainImageTarget(localVirtualImage)
        // array is pointed at the same image the target was built from, so no pixel work happens
        // here.
        target.array = localVirtualImage
        return target
    }

}
