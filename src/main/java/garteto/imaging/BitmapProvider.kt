package garteto.imaging

import android.graphics.Bitmap

/** A layer of the edited picture that hands out its bitmap through getBitmap (BitmapMatrixItem, BitmapTransformItem). */
interface BitmapProvider {

    fun getBitmap(): Bitmap
}
