package garteto.detection

import android.graphics.Bitmap
import android.graphics.Color
import com.picsart.picore.jninative.imageing.image.ImageBuffer8
import com.picsart.picore.jninative.imageing.image.ImageBufferARGB8888
import com.picsart.picore.x.RXSession

/**
 * Segments a bitmap on the image engine: the graph's inputs (the image, two numbers and a text), its mask output, and
 * the analyser that measures how much of the mask is empty. An input that the graph does not have is null.
 */
class BitmapProcessingTask(
    private val session: RXSession,
    @JvmField val maskValue: MaskValue,
    @JvmField val maskAnalyzer: MaskAnalyzer,
) {
    @JvmField
    var imageInput: ImageInput? = null

    @JvmField
    var primaryValue: IntInput? = null

    @JvmField
    var secondaryValue: IntInput? = null

    @JvmField
    var textValue: TextInput? = null

    fun session(): RXSession = session

    /** The graph's image input. */
    class ImageInput {
        var input: ImageBufferARGB8888? = null
            private set

        fun setInput(buffer: ImageBufferARGB8888) {
            input = buffer
        }
    }

    /** A number input of the graph. */
    class IntInput {
        var value = 0
            private set

        fun setValue(value: Int) {
            this.value = value
        }
    }

    /** A text input of the graph. */
    class TextInput {
        var text: String? = null
            private set

        fun setText(text: String) {
            this.text = text
        }
    }

    /** The graph's mask output: its handle in the session, and its image once evaluated. */
    class MaskValue(private val mask: ImageBuffer8) {
        fun handle(): Any = this

        fun image(): ImageBuffer8 = mask
    }

    /** Measures a mask bitmap. */
    class MaskAnalyzer {
        /** The share of the bitmap's pixels, in percent, whose alpha is at most [threshold] (0 to 1) of opaque. */
        fun transparencyPercent(bitmap: Bitmap, threshold: Float): Float {
            val width = bitmap.width
            val height = bitmap.height
            if (width == 0 || height == 0) return 100f
            val pixels = IntArray(width * height)
            bitmap.getPixels(pixels, 0, width, 0, 0, width, height)
            val limit = threshold * 255
            val transparent = pixels.count { Color.alpha(it) <= limit }
            return transparent * 100f / pixels.size
        }
    }
}
