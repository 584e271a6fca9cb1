package com.beautify.studio.impl.smooth.presentation

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Paint
import com.beautify.studio.impl.common.presentation.BeautifyBaseViewModel
import garteto.geometry2.ActionEnum
import garteto.storage.KeyValueStore

/**
 * The manual smooth tool's state: the slider values (each 0..1), the smoothed render of the photo,
 * and the events that ask the screen to redraw. [valueStore] keeps the sliders' last positions.
 */
class SmoothBeautifyViewModel(@JvmField val valueStore: KeyValueStore) : BeautifyBaseViewModel(valueStore) {
    var intensity = 0.5f
        private set
    var size = 0.5f
        private set
    var layer = 1f
        private set
    /** Whether the user has moved a slider: the base view model's [hasChanges]. */
    var isModified: Boolean
        get() = hasChanges
        set(value) {
            hasChanges = value
        }
    var source: Bitmap? = null
        set(value) {
            field = value
            render()
        }
    var result: Bitmap? = null
        private set

    /** Told of each event: [postPreviewEvent]'s while a slider moves, [postEvent]'s when it settles. */
    var onEvent: (ActionEnum) -> Unit = {}

    fun updateIntensity(value: Float) {
        intensity = value
    }

    fun updateSize(value: Float) {
        size = value
    }

    fun updateLayer(value: Float) {
        layer = value
    }

    /** Ends a slider drag: the photo is smoothed again with the new values. */
    fun finishAdjustment() {
        render()
    }

    fun postPreviewEvent(event: ActionEnum) = onEvent(event)

    fun postEvent(event: ActionEnum) = onEvent(event)

    /**
     * The smoothed layer blurs the photo over a radius that grows with the size and the intensity,
     * and is laid over the photo at the layer's opacity.
     */
    private fun render() {
        result = smoothed(source ?: return, Math.round(size * intensity * MAX_RADIUS), layer)
    }

    companion object {
        /** The blur radius, in pixels, at full size and intensity. */
        const val MAX_RADIUS = 8

        /** The photo with a copy of it, box-blurred over [radius] pixels, laid over it at [opacity] (0..1). */
        @JvmStatic
        fun smoothed(photo: Bitmap, radius: Int, opacity: Float): Bitmap {
            val width = photo.width
            val height = photo.height
            val pixels = IntArray(width * height).also { photo.getPixels(it, 0, width, 0, 0, width, height) }
            val blurred = IntArray(pixels.size)
            for (y in 0 until height) for (x in 0 until width) {
                var a = 0; var r = 0; var g = 0; var b = 0; var count = 0
                for (dy in -radius..radius) for (dx in -radius..radius) {
                    val px = x + dx
                    val py = y + dy
                    if (px in 0 until width && py in 0 until height) {
                        val c = pixels[py * width + px]
                        a += c ushr 24; r += c shr 16 and 255; g += c shr 8 and 255; b += c and 255
                        count++
                    }
                }
                blurred[y * width + x] = (a / count shl 24) or (r / count shl 16) or (g / count shl 8) or (b / count)
            }
            val out = photo.copy(Bitmap.Config.ARGB_8888, true)
            Canvas(out).drawBitmap(Bitmap.createBitmap(blurred, width, height, Bitmap.Config.ARGB_8888), 0f, 0f, Paint().apply { alpha = Math.round(opacity * 255) })
            return out
        }
    }
}
