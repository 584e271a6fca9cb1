package garteto.imaging

import android.graphics.Bitmap
import com.beautify.studio.impl.smooth.presentation.SmoothBeautifyViewModel

/** Makes a square's background from [bitmap]: the bitmap blurred over [radius] pixels. */
class BitmapJob(@JvmField val bitmap: Bitmap, @JvmField val radius: Int) {
    fun run(): Bitmap = SmoothBeautifyViewModel.smoothed(bitmap, radius, 1f)
}
