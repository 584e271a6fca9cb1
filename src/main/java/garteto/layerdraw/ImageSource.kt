/*
 * Layer options: either no image or a Bitmap drawn past the split.
 */
package garteto.layerdraw

import android.graphics.Bitmap

sealed class ImageSource {
    object EmptyImageSource : ImageSource() {
    }

    class BitmapSource(val bitmap: Bitmap) : ImageSource()
}
