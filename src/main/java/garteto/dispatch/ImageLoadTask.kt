/*
 * Runs one argument-less task chosen by kind, using the three values stored at construction. Kinds
 * 0 and 5 and the default kind prepare a processor or item state from a bitmap: they set its size,
 * input value and zeroed 8-bit buffer, then start engine processing with a callback bound to that
 * state. Each of these stores the returned value as output and returns it. Kind 1 presents a
 * virtual image sized from a clip's frame, kind 3 sets a layer image and finishes a lock's signal,
 * kind 4 picks a layer selection, kind 2 forwards an item action and kind 6 builds a URL for a
 * callback.
 */
package garteto.dispatch

import android.graphics.Bitmap
import android.graphics.Point
import android.net.Uri
import android.util.Size
import com.picsart.home.FeedContentFragment
import com.picsart.image.ImageItem
import com.picsart.media.transcoder.model.ClipModel
import com.picsart.picore.jninative.imageing.image.ImageBuffer8
import com.picsart.picore.jninative.imageing.image.ImageBufferARGB8888
import com.picsart.picore.runtime.Device
import com.picsart.picore.x.Window
import com.picsart.studio.editor.tools.layers.component.panel.LayersPreviewList
import com.picsart.studio.editor.video.coordinatorNew.GraphImageLayerNode
import com.picsart.studio.editor.video.coordinatorNew.VideoGraphCoordinator
import garteto.sticker.BitmapEdit
import garteto.bitmaphelper.BitmapHelper
import garteto.bufferfactory.ImageBufferFactory
import garteto.collections.CollectionUtils
import garteto.enginetasks.EngineTasks
import garteto.feedevents.ImageItemAction
import garteto.imagedata.ImageModelConfig
import garteto.beautifyanalytics.ImageSize
import garteto.imageitem.ImageItemResultCallback
import garteto.render2.ImageItemState
import garteto.imagelock.ImageLock
import garteto.imagevalue.ArgbImageValue
import garteto.itemdata.ItemData2
import garteto.layerspanel.LayersPanelState
import garteto.maskcallback.MaskResultCallback
import garteto.maskprocessor.BufferedMaskProcessor
import garteto.resulthandler.ResultHandler
import garteto.sizing.SizeUtils

public class ImageLoadTask(
    @JvmField public val first: Any?,
    @JvmField public val kind: Int,
    @JvmField public val second: Any?,
    @JvmField public val third: Any?,
) : () -> Any? {

    private companion object {
        /**
         * Slices of this table supply the two query-parameter names in kind 6 and the name passed
         * to loadModel in the default kind.
         */
        private val encoded: ShortArray = shortArrayOf(
            20838, 20841, 20832, 20836, 20855, 20806, 20842, 20841, 20842, 20855, 21646, 21650,
            21640, 21647, 21662, 21656, 17496, 17476, 17502, 17497, 17480, 17486, 17524, 17496, 17474, 17487, 18637,
            18646, 18666, 18637, 18635, 18640, 18647, 18654, 18577, 18583, 18583, 18583, 18576, 16675, 16687, 16701,
            16677, 16652, 16699, 16680, 16680, 16683, 16700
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

    public override fun invoke(): Any? {
        when (kind) {
            0 -> {
                val image = second as Bitmap
                val size = ImageSize(image.width, image.height)
                // The size, input value and all-zero mask buffer at the bitmap's dimensions are
                // all set on the processor before processing starts.
                val processor = first as MaskProcessor
                processor.imageSize = size
                val value = processor.createImageValue(image)
                // If the created value is of any other type, inputValue becomes null, and process
                // receives that null as its input.
                processor.inputValue = value as? ArgbImageValue
                val buffer = ImageBuffer8(image.width, image.height, 0)
                processor.maskBuffer = buffer
                val input = processor.inputValue
                val handler = third as ResultHandler
                // The callback gets the processor, code 0, the handler and the original bitmap.
                // The result is cast to ArgbImageValue, stored as output and returned.
                val output = EngineTasks.process(
                    input,
                    buffer,
                    ImageResultCallback(processor, 0, handler, image)
                ) as ArgbImageValue
                processor.output = output
                return output
            }
            1 -> {
                val coordinator = first as VideoGraphCoordinator
                val session = coordinator.session
                val clip = third as ClipModel
                // Frame dimensions are truncated to whole pixels by toInt; for example, 1919.7
                // becomes 1919.
                val width = clip.frameSize().width.toInt()
                val height = clip.frameSize().height.toInt()
                val sizeValue = ImageBufferFactory.createSizeValue(Point(width, height), null, 6)
                val virtualImage = BitmapHelper.createVirtualImage(coordinator.renderContext, sizeValue)
                // The session presents the virtual image in the given window, and the branch
                // returns whatever result() yields.
                return session.present(second as Window, virtualImage).result()
            }
            2 -> {
                val actionHandler = (first as FeedContentFragment).feedActions()
                val data = third as ItemData2
                val item = second as ImageItem
                actionHandler.handle(ImageItemAction(item, data))
                return Unit
            }
            3 -> {
                first as GraphImageLayerNode
                second as Bitmap
                val lock = third as ImageLock
                // The image is set before the signal is finished.
                first.imageValue.setImage(ImageBufferARGB8888(second))
                // The isDone check and finish run under the lock's monitor, so two of these tasks
                // on the same lock cannot both see it unfinished and both call finish.
                synchronized(lock) {
                    if (!lock.signal.isDone()) {
                        lock.signal.finish()
                    }
                }
                return Unit
            }
            4 -> {
                first as LayersPanelState
                // The editor's selected id is read before branching. It is used only when
                // selectLast is off and the layer selection has no selected layer.
                val id: String? = first.editorState.current.selectedItem?.id
                val isSelected = first.settings.panelConfig.selectLast
                second as LayersPreviewList
                // Selection priority: with selectLast on, the last index of third is selected.
                // Otherwise the selection's layer id is used, then the editor's item id, and if
                // neither exists, position -1.
                if (isSelected) {
                    second.selectPosition(CollectionUtils.lastIndex(third as ArrayList<*>))
                } else {
                    val selection = first.layersState.selection
                    if (selection.selectedLayer() != null) {
                        second.selectId(selection.selectedLayerId)
                    } else if (id != null) {
                        second.selectId(id)
                    } else {
                        second.selectPosition(-1)
                    }
                }
                return Unit
            }
            5 -> {
                val image = second as Bitmap
                val size = ImageSize(image.width, image.height)
                val processor = first as BufferedMaskProcessor
                processor.imageSize = size
                // Unlike kind 0, grayBuffer is created before the image value, and it is the
                // buffer passed to processing. The callback receives code 1, the edit and the
                // bitmap.
                processor.grayBuffer = ImageBuffer8(image.width, image.height, 0)
                val value = processor.createImageValue(image)
                processor.inputValue = value
                val buffer = processor.grayBuffer
                val edit = third as BitmapEdit
                val output = EngineTasks.process(
                    value,
                    buffer,
                    MaskResultCallback(processor, 1, edit, image)
                ) as ArgbImageValue
                processor.output = output
                return output
            }
            6 -> {
                // first must be a URI string. The first parameter is named from table entries 10
                // until 16 and takes second's value; the second is named from entries 16 until 26.
                // The finished URL string is passed to third.
                val url = Uri.parse(first as String).buildUpon()
                    .appendQueryParameter(decode(10, 16, 21757), second as String)
                    .appendQueryParameter(decode(16, 26, 17451), "")
                    .build().toString()
                (third as (String) -> Any?).invoke(url)
                return Unit
            }
            else -> {
                val istemType = first as ImageItemState
                val image = second as Bitmap
                // sourceValue is made from the full bitmap, while sourceBuffer takes the size that
                // SizeUtils.limitSize returns for the bitmap's size and 1024.
                istemType.sourceValue = istemType.createImageValue(image)
                val imageCount = Size(image.width, image.height)
                val config = third as ImageModelConfig
                val limitedImageCount = SizeUtils.limitSize(imageCount, 1024)
                istemType.sourceBuffer = ImageBuffer8(
                    limitedImageCount.width,
                    limitedImageCount.height,
                    0
                )
                val device = Device.Unspecified
                // The model is loaded from config.modelData with a name from table entries 0 until
                // 10 and Device.Unspecified, and it is stored in modelValue before processing.
                val model = ImageBufferFactory.loadModel(config.modelData, decode(0, 10, 20741), device)
                istemType.modelValue = model
                // Processing uses sourceValue, sourceBuffer and the model. The result, cast to
                // ArgbImageValue, becomes output and is returned.
                val output = EngineTasks.processWithModel(
                    istemType.sourceValue,
                    istemType.sourceBuffer,
                    model,
                    ImageItemResultCallback(istemType, config)
                ) as ArgbImageValue
                istemType.output = output
                return output
            }
        }
    }
}
