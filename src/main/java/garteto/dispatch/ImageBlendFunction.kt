/*
 * Wraps one pipeline step as a function of an EditPipeline and a RenderValue. Each call first
 * derives a value from the two providers and the pipeline. It then passes that, with the held ARGB
 * image and the render value, to ImageBlendOps.b, and finally wraps the result through the output
 * provider and ImageBufferFactory.n. The providers and image are fixed at construction, and the
 * three calls always run in this order because each uses the previous result.
 */
package garteto.dispatch

import com.picsart.picore.x.value.virtual.RXVirtualImageARGB8
import garteto.imaging.BitmapHelper
import garteto.graphops.ImageBlendOps
import garteto.imagebuffer.ImageBufferFactory
import garteto.values.CheckerBoardEffect
import garteto.pipeline.EditPipeline
import garteto.pipeline.RenderValue

class ImageBlendFunction(
    val sourceProvider: CheckerBoardEffect,
    val maskProvider: CheckerBoardEffect,
    val argbImage: RXVirtualImageARGB8,
    val outputProvider: CheckerBoardEffect) : (EditPipeline, RenderValue) -> Any
{
    override fun invoke(pl: EditPipeline, rv: RenderValue): Any
    {
        val src = BitmapHelper.k(sourceProvider, maskProvider, pl, null, 24)
        val img = ImageBlendOps.b(16, src, argbImage, decode(27, 34, 19701), rv)
        return ImageBufferFactory.n(BitmapHelper.g(outputProvider, img), decode(34, 45, 25626), 4)
    }

    private companion object {
        private val encodedStrings = shortArrayOf(23584, 23602, 23605, 23606, 23574, 23585, 23602, 23584, 23606, 23582, 23602, 23584, 23608, 23557, 23602, 23615, 23590, 23606, 24758, 24740, 24739, 24736, 24704, 24759, 24740, 24758, 24736, 19600, 19591, 19604, 19590, 19600, 19644, 19603, 25704, 25727, 25705, 25711, 25718, 25710, 25683, 25719, 25723, 25725, 25727)

        // XORs a slice of encodedStrings with the given key to rebuild a string
        private fun decode(start: Int, end: Int, key: Int): String {
            // The length is end minus start, with end exclusive. For the slice 27 to 34 that gives
            // 7 characters, and equal start and end give an empty string.
            val string = CharArray((end - start))
            for (i in 0 until (end - start)) {
                string[i] = (encodedStrings[start + i].toInt() xor key).toChar()
            }
            return String(string)
        }
    }
}
