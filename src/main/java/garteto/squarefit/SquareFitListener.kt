package garteto.squarefit

import android.graphics.Bitmap
import garteto.items.ItemWrapper

/** Told of the square-fit tool's background: a new bitmap for it, a chosen item, or a refresh. */
interface SquareFitListener {
    fun applyBitmap(bitmap: Bitmap, key: String, position: Int, itemWrapper: ItemWrapper)

    fun onStateChanged(key: String, position: Int, itemWrapper: ItemWrapper)

    fun refreshSquareFit()
}
