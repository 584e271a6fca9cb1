package garteto.imagefx

import android.graphics.Bitmap

import com.beautify.studio.common.imageEngine.ImageEngine
import com.picsart.picore.jninative.imageing.image.ImageBufferARGB8888
import com.picsart.picore.runtime.Device
import com.picsart.picore.x.RXNode
import com.picsart.picore.x.value.virtual.RXVirtualValue

import kotlin.jvm.functions.Function0

import garteto.curve.CurveSource
import garteto.values.CheckerBoardEffect
import garteto.factory.ImageBufferFactory
import garteto.model.Selection
import garteto.track.SelectionEntry

/**
 * Applies the effect of every layer in turn, feeding each result back in as the next input,
 * and on the last layer sets the output node values of the selected entry.
 */
class LayerApplyTask(
    val processor: FaceLandmarksEngine,
    val bitmap: Bitmap,
    val layers: ArrayList<Selection>,
    val effects: ArrayList<CurveSource?>,
    val outputNode: RXNode,
) : Function0<Unit> {

    override fun invoke() {
        val processor = processor
        val originalBitmap = bitmap
        val layers = layers

        // Start from the base bitmap
        (processor.settings as CheckerBoardEffect).setBuffer(ImageBufferARGB8888(originalBitmap))

        // Layers are walked by index, and effects is read at the same index, so effects needs a
        // non-null entry for every layer index or the !! below throws.
        for (layerIndex in layers.indices) {
            val networkingSession = processor.networkingSession

            // The first layer reads the base bitmap set above; every later layer reads what the
            // previous pass left as the engine result.
            if (layerIndex != 0) {
                // Use the previous layer's result as the input image
                val previousResult = (processor as ImageEngine<*>).result
                // With no previous result the buffer is left unchanged, so this layer runs on the
                // earlier input again.
                if (previousResult != null) {
                    val ownerId = (previousResult as RXVirtualValue).f()
                    networkingSession.z0(ownerId, null)
                    (processor.settings as CheckerBoardEffect).setBuffer(previousResult.getBuffer())
                }
            }

            val currentLayer = layers[layerIndex]
            // The cast is unchecked; a non-SelectionEntry element fails only when the loop reads
            // it.
            val entries = currentLayer.entries as List<SelectionEntry>
            val effect = effects[layerIndex]!!

            // Build landmarks for this layer
            processor.buildLandmarks(effect)

            // Bind the parameters of every entry to the output node
            for (entry in entries) {
                for (data in entry.payload) {
                    val initialValue = ImageBufferFactory.createValue(
                        data.priority,
                        RXNode.E0(),
                        Device.Unspecified,
                    )
                    outputNode.v0(data.source, initialValue)
                }
            }

            // On last layer, apply the entry at the selected index
            if (layerIndex == effects.size - 1) {
                // Runs only at index effects.size - 1, and selectedIndex must be inside the
                // entries' bounds or this throws.
                val selectedEntry = (currentLayer.entries as List<SelectionEntry>)[currentLayer.selectedIndex]

                for (data in selectedEntry.payload) {
                    // The selected entry's sources are set to 0 before the result is read and the
                    // final values are bound.
                    outputNode.j0(data.source).d(0)
                }

                val finalResult = (processor as ImageEngine<*>).result
                if (finalResult != null) {
                    val ownerId = (finalResult as RXVirtualValue).f()
                    networkingSession.z0(ownerId, null)
                    val argbBuffer = finalResult.getBuffer().l0()
                    (processor.settings as CheckerBoardEffect).setBuffer(argbBuffer)
                }

                for (entry in entries) {
                    for (data in entry.payload) {
                        // Entries are matched by title, not by index, so every entry sharing the
                        // selected title keeps its priority and the rest get 0. For example, if
                        // "A" is selected, an A source with priority 5 gets 5 and a B source with
                        // priority 3 gets 0.
                        val priority = if (selectedEntry.title == entry.title) {
                            data.priority
                        } else {
                            0
                        }
                        outputNode.j0(data.source).d(priority)
                    }
                }
            }
        }
    }
}
