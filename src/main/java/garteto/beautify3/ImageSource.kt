/*
 * Closed set of image inputs: two variants wrap a bitmap and three carry no data.
 */
package garteto.beautify3

import android.graphics.Bitmap

internal sealed class ImageSource {
    data class BitmapSource(val bitmap: Bitmap) : ImageSource()
    data class PreviewSource(val bitmap: Bitmap) : ImageSource()
    object PlaceholderSource : ImageSource()
    object EmptySource : ImageSource()
    object NoneSource : ImageSource()
}
