/*
 * Packages one of several jobs as a no-argument function chosen by mode, casting three untyped
 * arguments to what that mode expects. Mode 0 builds a relight chain for RenderController: it
 * wraps the bitmap in a buffer, creates one RelightModel per item, feeds each model's output into
 * the next, and stores the final image on the controller. Mode 1 runs an auto-adjust request
 * through its controller's engine. Modes 2 and 3 construct a recycler binder and a share argument
 * set, and any other mode returns a map of two bitmap buffers and a point buffer. A wrong argument
 * type throws ClassCastException only when invoke runs.
 */
package garteto.render

import android.graphics.Bitmap
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.picsart.chooser.root.tab.ItemTabBaseController
import com.picsart.picore.jninative.imageing.buffer.BufferPoint2f
import com.picsart.picore.jninative.imageing.image.ImageBufferARGB8888
import com.picsart.picore.x.value.virtual.RXVirtualImageARGB8
import com.picsart.sharesheet.api.ShareTargetData
import garteto.parameters.ArgsFactory
import garteto.imaging.BitmapHelper
import garteto.imaging.FilterApplier
import garteto.imaging.ImageBufferFactory
import garteto.items.ItemCallback
import garteto.share.ShareCallback
import garteto.sticker.CollageState
import unnamed.RenderAction

/**
 * What first, second and third mean depends on mode. RenderController.render passes the bitmap,
 * the controller and the CollageState for mode 0.
 */
class RenderTask(private val first: Any?, private val mode: Int, private val second: Any?, private val third: Any?) : () -> Any? { private val cipherTable = shortArrayOf(21316, 21315, 21341, 21336, 21337, 21362, 21316, 21312, 21324, 21322, 21320, 19727, 19715, 19729, 19721, 16638, 16627, 16636, 16630, 16639, 16627, 16608, 16633, 16609, 21828, 21849, 21826, 21836, 21826, 21829, 21834, 21831, 21885, 21834, 21831, 21854, 21838, 18757, 18777, 18755, 18756, 18773, 18771, 18784, 18775, 18778, 18755, 18771, 20276, 20278, 20263, 20347, 20349, 20349, 20349, 20346, 19293, 19295, 19295, 19289, 19279, 19279, 19323, 19278, 19293, 19276, 19284, 19220, 19218, 19218, 19218, 19221, 23333, 23346, 23332, 23330, 23355, 23331, 23326, 23354, 23350, 23344, 23346, 21077, 21082, 21085, 21074, 21087, 21089, 21078, 21056, 21062, 21087, 21063, 21114, 21086, 21074, 21076, 21078)


    // Decodes an XOR-masked string from cipherTable.
    private fun decryptString(i1: Int, i2: Int, i3: Int): String {
        val cs = CharArray(i2 - i1)
        for (i in 0 until i2 - i1) {
            cs[i] = (cipherTable[i1 + i].toInt() xor i3).toChar()
        }
        return String(cs)
    }

/**
 * Each call repeats the whole job; in mode 0 that clears and rebuilds the controller's renderers
 * list.
 */
override fun invoke(): Any? =
    when (mode) {
       0 -> {
           val imageBufferARGB8888 = ImageBufferARGB8888(first as Bitmap)
           val bufferARGB8888 = ImageBufferFactory.fromBuffer(imageBufferARGB8888, decryptString(37, 48, 18742), null, 12)
           // Computed once from the base buffer and shared by every RelightModel in the chain.
           val rg = FilterApplier.shapeOf(bufferARGB8888, null, 6)
           val handler = second as RenderController
           handler.renderers.clear()
           var currentImage: RXVirtualImageARGB8 = bufferARGB8888
           // The number of passes follows handler.items, the layers set in render, while each
           // model reads the state's items at the same index. That list must therefore be at least
           // as long as the layers.
           handler.items.forEachIndexed { i, _ ->
               val res = (third as CollageState).items[i]
               // Each model gets the previous output plus the original buffer. With three items,
               // model 0 reads the base buffer, model 1 reads model 0's output and model 2 reads
               // model 1's output.
               val relightModel = RelightModel(handler.session, res, currentImage, bufferARGB8888, rg)
               if (i == 0) {
                   handler.firstItem = relightModel
               }
               handler.renderers.add(relightModel)
               currentImage = handler.session.execute(RenderAction(relightModel, 8)) as RXVirtualImageARGB8
               if (i < handler.items.size - 1) {
                   // Intermediate outputs get a name with the index appended, such as suffix 0
                   // then 1. The last output skips this and is named once below instead.
                   currentImage = ImageBufferFactory.named(currentImage, "${decryptString(72, 83, 23383)}$i", 4)
               }
           }
           // With no items the loop does nothing, so the base buffer itself is named and stored.
           handler.settings = ImageBufferFactory.named(currentImage, decryptString(83, 99, 21043), 4)
           handler.settings
       }
       1 -> {
           val imageBufferARGB8886 = ImageBufferARGB8888(first as Bitmap)
           val bufferARGB88886 = ImageBufferFactory.fromBuffer(imageBufferARGB8886, decryptString(24, 37, 21803), null, 12)
           val reader = third as com.picsart.studio.editor.tool.adjust.autoAdjust.AutoAdjustController.Request
           val imageBuffer = ImageBufferFactory.fromValue(reader.value, 6, null)
           val handler = second as com.picsart.studio.editor.tool.adjust.autoAdjust.AutoAdjustController

           // Stored on the controller before processing starts, so it is already set even if
           // process throws.
           handler.valueNode = imageBuffer
           handler.engine.process(BitmapHelper.adjust(24, reader.options, bufferARGB88886, null, imageBuffer), null)
       }
       2 -> {
           val recyclerView = first as RecyclerView
           ItemTabBaseController.RecyclerBinder(recyclerView, second as ItemCallback, third as ItemTabBaseController)
       }
       3 -> ArgsFactory.of(arrayOf(first as FragmentActivity, second as ShareCallback, third as ShareTargetData))
       else -> {
            val hashMap = HashMap<String, Any> ()
            // Keys come from the table. Each bitmap is wrapped separately, and the point buffer is
            // converted through fromPoints.
            hashMap[decryptString(0, 11, 21293)] = ImageBufferFactory.fromBuffer(ImageBufferARGB8888(first as Bitmap), null, null, 14)
            hashMap[decryptString(11, 15, 19810)] = ImageBufferFactory.fromBuffer(ImageBufferARGB8888(second as Bitmap), null, null, 14)
            hashMap[decryptString(15, 24, 16530)] = ImageBufferFactory.fromPoints(third as BufferPoint2f)
            hashMap
       }
    }
}
