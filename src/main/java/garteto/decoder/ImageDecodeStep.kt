package garteto.decoder

import com.facebook.imagepipeline.image.EncodedImage
import garteto.image.DecodedImage
import garteto.image.ResultSink
import garteto.options.DecodeOptions

/**
 * One way of decoding an encoded image: the decoder of a format, or the dispatcher that picks one.
 */
interface ImageDecodeStep {
    /** Decodes the first [length] bytes of [encodedImage] to the quality that [resultSink] names. */
    fun decode(encodedImage: EncodedImage, length: Int, resultSink: ResultSink, options: DecodeOptions): DecodedImage
}
