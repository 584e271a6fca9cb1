package com.beautify.studio.impl.common.offlineToolsExecution

import android.graphics.Bitmap
import android.util.Size
import garteto.bitmap.BitmapConfigs
import garteto.scaling.ImageScaler

/** Runs a beautify tool on the device: on a copy of the photo no larger than the tool's working size. */
class OfflineToolExecutor {
    /**
     * The bitmap, whose longer side is longestSide, scaled down so that that side is maxSide; as it is when it is not
     * longer. For example, maxSide 1024 of a 2048x1536 bitmap gives 1024x768.
     */
    fun prepareBitmap(maxSide: Int, longestSide: Int, bitmap: Bitmap): Bitmap {
        if (longestSide <= maxSide) return bitmap
        val size = ImageScaler.scale(Size(bitmap.width, bitmap.height), maxSide)
        return BitmapConfigs.resize(size.width, size.height, bitmap)
    }
}
