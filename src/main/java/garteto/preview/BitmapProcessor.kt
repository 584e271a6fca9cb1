/*
 * Shrinks a bitmap to a size limit and wraps it as an image. process measures the bitmap and gets
 * the limit from computeSize. It passes the larger side of that limit to ImageScaler as the
 * target, builds the scaled bitmap, and hands its ARGB8888 buffer to ImageBufferFactory.
 * computeSize returns cachedSize when it is set. Otherwise it reports a message decoded from
 * encodedChars, then runs a GpuTask on a new RXGPUSession and casts the result to ImageSize.
 */
package garteto.preview

import android.graphics.Bitmap
import android.util.Size
import com.picsart.picore.jninative.imageing.image.ImageBufferARGB8888
import com.picsart.picore.x.RXGPUSession
import com.picsart.picore.x.RXSession
import garteto.bitmap.BitmapConfigs
import garteto.values.CheckerBoardEffect
import garteto.engine.EngineConfig
import garteto.gpu.GpuTask
import garteto.imagebuffer.ImageBufferFactory
import garteto.logging.ErrorReporter
import garteto.scaling.ImageScaler
import garteto.beautifyanalytics.ImageSize

/**
 * Scales a bitmap down to the size limit computed on a GPU session.
 */
class BitmapProcessor : EngineConfig {

    /**
     * When non-null, process uses this as the limit, and no report, GpuTask or RXGPUSession is
     * made.
     */
    var cachedSize: ImageSize? = null

    fun process(bitmap: Bitmap): CheckerBoardEffect {
        val initialSize = ImageSize(bitmap.width, bitmap.height)
        // The bitmap's own size goes in as both initial and fallback; only initial reaches the
        // GpuTask.
        val requestedSize = computeSize(initialSize, initialSize)

        // Only the longer side of the limit is kept: a limit of 2048x1536 gives 2048, which is
        // paired with the bitmap's current size for scaling.
        val targetScale = maxOf(requestedSize.width, requestedSize.height)
        val currentSize = Size(bitmap.width, bitmap.height)

        val targetSize = ImageScaler.scale(currentSize, targetScale)

        val scaledBitmap: Bitmap = BitmapConfigs.createScaled(targetSize.width, targetSize.height, bitmap)

        return ImageBufferFactory.createImage(ImageBufferARGB8888(scaledBitmap), null, null, 14)
    }

    fun computeSize(initial: ImageSize, fallback: ImageSize): ImageSize {
        val cached = cachedSize
        if (cached != null) return cached

        ErrorReporter.report(decodeString(25, 79, 4861), null)

        // The size limit is queried on a dedicated GPU session
        val session: RXSession = RXGPUSession(2)
        val result: Any = session.h0(GpuTask(session, 2, initial, this))
        // If h0 returns anything other than an ImageSize, this cast throws ClassCastException.
        return result as ImageSize
    }

    companion object {
        /**
         * Rebuilds a string from encodedChars[start, end), XORing each value with key to get one
         * char. The result has end minus start chars, so start must not exceed end, and end must
         * not exceed the array size.
         */
        private fun decodeString(start: Int, end: Int, key: Int): String {
            val chars = CharArray(end - start)
            for (i in chars.indices) {
                chars[i] = (encodedChars[start + i].toInt() xor key).toChar()
            }
            return String(chars)
        }

        /**
         * Raw data read only through decodeString, each time with an explicit start, end and key.
         */
        private val encodedChars: ShortArray = shortArrayOf(
            5881, 5886, 5856, 5861, 5860, 7763, 7764, 7754, 7759, 7758, 7785, 7763, 7744, 7775,
            2819, 2818, 2817, 2822, 2834, 2827, 2835, 2868, 2830, 2845, 2818, 4794, 4781, 4776, 4829, 4750, 4760, 4750,
            4750, 4756, 4754, 4755, 4829, 4766, 4751, 4760, 4764, 4745, 4760, 4829, 4794, 4749, 4744, 4788, 4792, 4782,
            4756, 4743, 4760, 4793, 4760, 4745, 4760, 4766, 4745, 4754, 4751, 4782, 4760, 4751, 4747, 4756, 4766, 4760,
            4829, 4762, 4760, 4745, 4784, 4764, 4741, 4782, 4756, 4743, 4760, 3261, 3263, 3263, 3257, 3247, 3247, 3227,
            3246, 3261, 3244, 3252, 3316, 3314, 3314, 3314, 3317
        )
    }
}
