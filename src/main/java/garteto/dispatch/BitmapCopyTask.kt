/*
 * Runs as a no-argument task that builds an ImageBuffer8 from a bitmap and compares its size with
 * a rectangular area taken from a layer's image. On a match it calls into that area and passes the
 * layer image, with the caller's callback, to a MultiActionFunction.
 */
package garteto.dispatch

import android.graphics.Bitmap
import android.graphics.Rect
import com.beautify.studio.common.imageEngine.ImageEngine
import com.picsart.picore.jninative.imageing.image.ImageBuffer8
import garteto.callback.ImageCallback

class BitmapCopyTask(val layer: ImageEditState,
                     val bounds: Rect,
                     val bitmap: Bitmap,
                     val callback: ImageCallback) : ()->Unit
{
    override fun invoke()
    {
        val layerImage = layer.e
        // Nothing happens when the layer has no image.
        if (layerImage != null)
        {
            val region: ImageBuffer8 = layerImage.v0(bounds.left, bounds.top, bounds.width(), bounds.height())
            val srcImage = ImageBuffer8(bitmap)
            // Both width and height must match exactly. For example, a 100x50 bitmap against
            // 100x60 bounds does nothing, and the callback is never passed on.
            if (srcImage.width == region.width && srcImage.height == region.height)
            {
                srcImage.o0(region)
                layer.g?.N(layerImage)
                (layer as ImageEngine).g(MultiActionFunction(layer, 0, layerImage, callback))
            }
        }
    }
}
