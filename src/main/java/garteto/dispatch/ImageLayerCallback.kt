/*
 * Dispatches a two-argument call on kind, casting both arguments and the stored payload and extra
 * to the types that branch expects. Kinds 0 and 3 load a resized bitmap into a mask processor's
 * input and reset its 8-bit mask to zeros. Kind 1 caps a size before preparing a bitmap. Kind 2
 * turns a layer move into clip-only positions and enqueues it. Kind 4 records two flags, and any
 * other kind opens a badge. A cast that does not match the kind throws ClassCastException.
 */
package garteto.dispatch

import android.content.Context
import android.graphics.Bitmap
import androidx.lifecycle.y
import com.beautify.studio.impl.common.offlineToolsExecution.OfflineToolExecutor
import com.beautify.studio.impl.facetransformation.presentation.FaceTransformationViewModel
import com.picsart.media.transcoder.model.ClipModel
import com.picsart.media.transcoder.model.Layer
import com.picsart.picore.jninative.imageing.image.ImageBuffer8
import com.picsart.picore.jninative.imageing.image.ImageBufferARGB8888
import com.picsart.studio.editor.home.BadgeNavigator
import com.picsart.studio.editor.home.Tool
import com.picsart.studio.editor.home.ui.Badge
import com.picsart.studio.editor.tools.layers.LayersFragment
import com.picsart.studio.editor.video.coordinatorNew.GraphVisualLayerNode
import kotlin.math.max
import kotlin.math.min
import garteto.bitmap.BitmapConfigs
import garteto.imagedata.ClipEffect
import garteto.beautifyanalytics.ImageSize
import garteto.imagevalue.GrayImageValue
import garteto.layergraph.GraphLayerAction
import garteto.layergraph.VisualLayerHolder
import garteto.maskprocessor.BufferedMaskProcessor
import garteto.processing.ProcessingResult

public class ImageLayerCallback(
    @JvmField public val kind: Int,
    @JvmField public val payload: Any?,
    @JvmField public val extra: Any?,
) : (Any?, Any?) -> Any? {

    private companion object {
        /**
         * Only decode reads this table, using start and end offsets and a key chosen at each call
         * site.
         */
        private val encoded: ShortArray = shortArrayOf(
            26386, 26398, 26399, 26373, 26388, 26377, 26373, 19122, 19121, 19124, 19127, 19125,
            19847, 19854, 19868, 19888, 19852, 19847, 19854, 19841, 19848, 19850, 19868, 20263, 20277, 20274, 20273,
            20230, 20273, 20263, 20285, 20270, 20273, 20272, 20231, 20285, 20270, 20273, 22986, 23000, 23007, 23004,
            23036, 22987, 23000, 22986, 23004, 23028, 23000, 22986, 22994, 17240, 17236, 17222, 17246, 17271, 17216,
            17235, 17235, 17232, 17223, 17168, 17163, 17170, 17170, 17246, 17181, 17183, 17168, 17168, 17169, 17162,
            17246, 17180, 17179, 17246, 17181, 17183, 17165, 17162, 17246, 17162, 17169, 17246, 17168, 17169, 17168,
            17235, 17168, 17163, 17170, 17170, 17246, 17162, 17159, 17166, 17179, 17246, 17181, 17169, 17171, 17232,
            17166, 17175, 17181, 17165, 17183, 17164, 17162, 17232, 17171, 17179, 17178, 17175, 17183, 17232, 17162,
            17164, 17183, 17168, 17165, 17181, 17169, 17178, 17179, 17164, 17232, 17171, 17169, 17178, 17179, 17170,
            17232, 17192, 17175, 17165, 17163, 17183, 17170, 17202, 17183, 17159, 17179, 17164, 22893, 22911, 22904,
            22907, 22860, 22907, 22893, 22903, 22884, 22903, 22896, 22905, 22861, 22903, 22884, 22907, 18310, 18324,
            18323, 18320, 18360, 18324, 18310, 18334, 18359, 18304, 18323, 18323, 18320, 18311
        )

        // XOR-decodes the table entries in [start, end) with the given key.
        private fun decode(start: Int, end: Int, key: Int): String {
            val chars = CharArray(end - start)
            for (i in 0 until end - start) {
                chars[i] = (encoded[start + i].toInt() xor key).toChar()
            }
            return String(chars)
        }
    }

    public override fun invoke(param0: Any?, param1: Any?): Any? {
        when (kind) {
            0 -> {
                val size = param0 as ImageSize
                val image = param1 as ImageBuffer8
                // The input receives the result of BitmapConfigs.resize for the size's width and
                // height, not payload itself.
                val bitmapImage = BitmapConfigs.resize(size.width, size.height, payload as Bitmap)
                val processor = extra as MaskProcessor
                processor.inputValue?.setImage(ImageBufferARGB8888(bitmapImage))
                val maskValue = processor.maskValue
                // The mask is reset only when the processor has a mask value. Its zero-filled
                // buffer takes param1's width and height, which nothing here ties to the resized
                // input.
                if (maskValue != null) {
                    maskValue.setImage(ImageBuffer8(image.width, image.height, 0))
                }
                return Unit
            }
            1 -> {
                val idx = param0 as Int
                val size = param1 as ImageSize
                // Caps the requested index at the longer side of the size. For example, idx 4000
                // with 1080x1920 gives 1920, while idx 800 stays 800.
                val i = min(idx, max(size.width, size.height))
                val ce = payload as ClipEffect
                val longestSide = max(ce.bitmap().width, ce.bitmap().height)
                val bitmap = ce.bitmap()
                // The capped value, the clip bitmap's longer side and the bitmap go to
                // prepareBitmap, and its result is this branch's return value.
                return (extra as OfflineToolExecutor).prepareBitmap(i, longestSide, bitmap)
            }
            2 -> {
                val fromIndex = param0 as Int
                val toIndex = param1 as Int
                val track = payload as ClipModel
                // Both indices index this children list directly, so an out-of-range index throws
                // IndexOutOfBoundsException before any type check.
                val layers = (track as Layer).children as List<*>
                // A move is acted on only when both ends are clips; any other pair returns Unit
                // with nothing enqueued.
                if (layers[fromIndex] is ClipModel && layers[toIndex] is ClipModel) {
                    // convert both positions to positions among clip layers only
                    var fromIdx = fromIndex
                    var toIdxVal = toIndex
                    // Each non-clip layer before a position lowers it by one. For example,
                    // children [clip, text, clip, clip] with from 0 and to 3 give fromIdx 0 and
                    // toIdxVal 2.
                    for ((i, layer) in layers.withIndex()) {
                        if (layer !is ClipModel) {
                            if (i < fromIndex) fromIdx--
                            if (i < toIndex) toIdxVal--
                        }
                    }
                    // The recorded target is the clip at the original toIndex, while the action
                    // carries the converted positions.
                    val target = layers[toIndex] as ClipModel
                    val node = extra as GraphVisualLayerNode
                    (node as VisualLayerHolder).enqueue(GraphLayerAction(fromIdx, toIdxVal, node, target))
                }
                return Unit
            }
            3 -> {
                val size = param0 as ImageSize
                val result = param1 as ProcessingResult
                val bitmapImage = BitmapConfigs.resize(size.width, size.height, payload as Bitmap)
                val processor = extra as BufferedMaskProcessor
                processor.inputValue?.setImage(ImageBufferARGB8888(bitmapImage))
                // Unlike kind 0, the mask is reset only if it is a GrayImageValue, and its size
                // comes from the processor's grayBuffer rather than from the arguments.
                val maskValue = processor.maskValue as? GrayImageValue
                if (maskValue != null) {
                    val width = processor.grayBuffer.width
                    val height = processor.grayBuffer.height
                    maskValue.setImage(ImageBuffer8(width, height, 0))
                }
                return Unit
            }
            4 -> {
                val p0 = param0 as Boolean
                val p1 = param1 as Boolean
                // The second argument to h is built from table entries 12 until 23 with key 19951.
                val key = decode(12, 23, 19951)
                (extra as y).h(p0, key)
                // Only p0 goes to h; after that, p0 and p1 are posted to the view model's first
                // and second toggle states, in that order.
                val model = payload as FaceTransformationViewModel
                model.firstToggleState.postValue(p0)
                model.secondToggleState.postValue(p1)
                return Unit
            }
            else -> {
                val context = param0 as Context
                val badge = param1 as Badge
                // When homeConfig() returns null, openBadge receives a null badge config. The tool
                // comes from extra.
                val config = (payload as LayersFragment).editorViewModel().homeConfig()
                BadgeNavigator.openBadge(context, badge, config?.badgeConfig(), extra as Tool)
                return Unit
            }
        }
    }
}
