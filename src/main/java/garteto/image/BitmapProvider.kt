package garteto.image

import android.graphics.Bitmap

/** A layer of the edited picture that hands out its bitmap (ImageLayer, OverlayLayer, CollageState ...). */
interface BitmapProvider {

    val bitmap: Bitmap
}
