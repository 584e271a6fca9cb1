package com.beautify.studio.impl.teethWhiten.presentation

import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.PointF
import com.beautify.studio.impl.common.component.drawerBar.ToolMode
import com.beautify.studio.impl.common.component.drawerBar.ToolModeState
import com.beautify.studio.impl.common.presentation.BeautifyBaseViewModel
import com.beautify.studio.impl.common.presentation.BrushResultState
import com.beautify.studio.settings.entity.BeautifyTools
import garteto.analytics.AnalyticsTracker
import garteto.analytics3.ToolSelection
import garteto.storage.KeyValueStore

/**
 * The teeth-whiten tool's state: the photo, its drawer's mode, the whitened result of the last brush stroke,
 * and whether the user may apply it. [stateStore] keeps the tool's flags by key.
 */
class TeethWhitenViewModel(
    stateStore: KeyValueStore,
    @JvmField val dependencies: TeethWhitenDependencies,
    @JvmField val analyticsTracker: AnalyticsTracker,
) : BeautifyBaseViewModel(stateStore) {
    @JvmField
    val rightDrawer = ToolModeState(ToolMode.AUTO)

    val toolModeState: ToolModeState
        get() = rightDrawer

    val toolDependencies: TeethWhitenDependencies
        get() = dependencies

    /** The photo opened; a new one drops the strokes made on the last. */
    var source: Bitmap? = null
        set(value) {
            field = value
            result = null
        }

    /** The whitened photo that applying keeps; the next stroke whitens it further. */
    var result: Bitmap? = null

    /** Told of each error that the screen shows. */
    var onError: (ToolSelection) -> Unit = {}

    fun emitError(error: ToolSelection) = onError(error)

    /** A tool under the subscriber lock is available to a subscriber only; an unknown subscription counts as none. */
    fun isToolAvailable(subscribed: Boolean?): Boolean =
        !dependencies.toolSettings.isEnabled(BeautifyTools.TEETH_WHITEN) || subscribed == true

    /**
     * Whitens the photo (as the strokes before left it) under a brush stroke (its points joined by lines) of [radius] pixels: each pixel that it covers, unless darker than the
     * threshold (lips, the gaps between teeth), is moved toward white by the strength. A stroke that whitens no
     * pixel fails. An [erase] stroke instead gives the pixels that it covers back as the opened photo has them, and
     * fails when it changes none.
     */
    fun brush(stroke: List<PointF>, radius: Float, erase: Boolean = false): BrushResultState {
        val photo = result ?: source ?: return BrushResultState.Failure
        val width = photo.width
        val height = photo.height
        val pixels = IntArray(width * height).also { photo.getPixels(it, 0, width, 0, 0, width, height) }
        val original = if (erase) IntArray(width * height).also { source?.getPixels(it, 0, width, 0, 0, width, height) } else null
        var whitened = 0
        for (y in 0 until height) for (x in 0 until width) {
            if (stroke.indices.none { distance(x.toFloat(), y.toFloat(), stroke[it], stroke[maxOf(it - 1, 0)]) <= radius }) continue
            if (original != null) {
                if (pixels[y * width + x] != original[y * width + x]) whitened++
                pixels[y * width + x] = original[y * width + x]
                continue
            }
            val c = pixels[y * width + x]
            val r = Color.red(c)
            val g = Color.green(c)
            val b = Color.blue(c)
            if ((r * 299 + g * 587 + b * 114) / 1000 < THRESHOLD) continue
            pixels[y * width + x] = Color.argb(Color.alpha(c), whiten(r), whiten(g), whiten(b))
            whitened++
        }
        if (whitened == 0) return BrushResultState.Failure
        return BrushResultState.Success(Bitmap.createBitmap(pixels, width, height, Bitmap.Config.ARGB_8888))
    }

    /** How far the point is from the stroke's segment [from]-[to]. */
    private fun distance(x: Float, y: Float, from: PointF, to: PointF): Float {
        val dx = to.x - from.x
        val dy = to.y - from.y
        val along = if (dx == 0f && dy == 0f) 0f else (((x - from.x) * dx + (y - from.y) * dy) / (dx * dx + dy * dy)).coerceIn(0f, 1f)
        return Math.hypot((x - from.x - along * dx).toDouble(), (y - from.y - along * dy).toDouble()).toFloat()
    }

    private fun whiten(channel: Int) = channel + Math.round((255 - channel) * STRENGTH / 100f)

    companion object {
        /** The luminance (0..255) below which a pixel is not a tooth. */
        const val THRESHOLD = 80

        /** How far, in percent, a pixel moves toward white. */
        const val STRENGTH = 70
    }
}
