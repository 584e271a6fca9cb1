/*
 * Bundles a bitmap with its load options and its quality, alpha, mirroring, cropping and caching
 * flags.
 */
package garteto.x4

import android.graphics.Bitmap

internal data class BitmapRequest(
        val bitmap: Bitmap,
        val mirrored: Boolean = false,
        val options: LoadOptions.BitmapOptions,
        val quality: Int,
        val preserveAlpha: Boolean,
        val cropped: Boolean = false,
        val useCache: Boolean
)
