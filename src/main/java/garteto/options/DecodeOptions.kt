package garteto.options

import android.graphics.Bitmap
import garteto.decoder.ImageDecodeStep

/**
 * How an image is decoded: the decoder to use in place of the default ones, if any, and the bitmap
 * config of the result.
 */
class DecodeOptions(
    @JvmField val customDecoder: ImageDecodeStep?,
    @JvmField val bitmapConfig: Bitmap.Config
)
