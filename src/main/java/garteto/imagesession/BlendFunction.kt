/*
 * Works as the step RenderFunction hands to ImageProcessor.process. Each call masks target using
 * the input and source contexts, blends that mask with image under a flag buffer, overlays the
 * blend on outputContext and wraps the result as a CheckerBoardEffect. The flag buffer is also
 * left on the shared PreviewEngineSession.
 */
package garteto.imagesession

import com.picsart.picore.x.value.virtual.RXVirtualImageARGB8

import garteto.canvas.CanvasSettings
import garteto.graphops.ImageBlendOps
import garteto.graphops.ImageBufferFactory
import garteto.imaging.BitmapHelper
import garteto.values.CheckerBoardEffect
import garteto.rxvalues.Image8Value

class BlendFunction(
    private val inputContext: CheckerBoardEffect,
    private val sourceContext: CheckerBoardEffect,
    private val state: PreviewEngineSession,
    private val options: CanvasSettings,
    private val outputContext: CheckerBoardEffect,
) : (RXVirtualImageARGB8, Image8Value) -> CheckerBoardEffect {
    override operator fun invoke(
        image: RXVirtualImageARGB8,
        target: Image8Value,
    ): CheckerBoardEffect {
        val mask = BitmapHelper.applyMask(
            inputContext,
            sourceContext,
            target,
            decode(27, 31, 23867),
        )

        // Holds 1 when options.enabled is true and 0 otherwise; the same buffer goes to
        // state.inputHandler and to blend, so the session keeps the flag this call used.
        val aux = ImageBufferFactory.createInt(if (options.enabled) 1 else 0)

        state.inputHandler = aux

        val blend = ImageBlendOps.blend(
            mask,
            image,
            decode(31, 39, 16713),
            aux,
        )

        val conv = BitmapHelper.overlay(outputContext, blend)

        return ImageBufferFactory.createFromVirtual(conv)
    }

    private companion object {
        private val ENCODED = shortArrayOf(
            25099, 25113, 25118, 25117, 25141, 25113, 25099, 25107, 25130, 25117, 25099, 25101,
            25108, 25100, 24586, 24600, 24607, 24604, 24636, 24587, 24600, 24586, 24604, 24628, 24600, 24586, 24594,
            23894, 23898, 23880, 23888, 16672, 16687, 16652, 16699, 16680, 16698, 16684, 16699
        )

        // Decodes a string stored as XOR-masked chars in ENCODED.
        private fun decode(start: Int, end: Int, key: Int): String {
            val chars = CharArray(end - start)
            for (index in 0 until end - start) {
                chars[index] = (ENCODED[start + index].toInt() xor key).toChar()
            }
            return String(chars)
        }
    }
}
