package com.beautify.studio.impl.glow.presentation

import android.graphics.Bitmap
import com.beautify.studio.impl.common.presentation.BeautifyBaseViewModel
import com.beautify.studio.impl.smooth.presentation.SmoothBeautifyViewModel
import garteto.layerdraw.LayerBase
import garteto.storage.KeyValueStore

/**
 * The retouch tool's state: its intensity and brush size (each 0..1) and the retouched photo,
 * rendered again on each change. [valueStore] keeps the sliders' last positions.
 */
class RetouchEffectViewModel(@JvmField val valueStore: KeyValueStore) : BeautifyBaseViewModel(valueStore) {
    var intensity = 0.5f
        private set
    var size = 0.5f
        private set
    var source: Bitmap? = null
        set(value) {
            field = value
            render()
        }
    var result: Bitmap? = null
        private set

    /** The layers that the tool draws over the photo on its canvas. */
    val drawers: MutableList<LayerBase<*>> = ArrayList()

    fun hasDrawers(): Boolean = drawers.isNotEmpty()

    /** Told after each render. */
    var onRendered: () -> Unit = {}

    fun updateIntensity(value: Float) {
        intensity = value
        render()
    }

    fun updateSize(value: Float) {
        size = value
        render()
    }

    fun setIntensity(value: Float) = updateIntensity(value)

    /** The intensity, as the slider's position out of 100. */
    fun currentValue(): Int = Math.round(intensity * 100)

    /** The brush size, as a share of the canvas's width (out of 100) that the preview covers. */
    fun widthPercent(): Int = Math.round(size * 100)

    /** The brush size, as a share of the canvas's height (out of 100) that the preview covers. */
    fun heightPercent(): Int = Math.round(size * 100)

    /** Puts the intensity and brush size back to where the tool starts them. */
    fun reset() {
        intensity = 0.5f
        size = 0.5f
        render()
    }

    /** The retouched layer evens the skin over the brush size and shows at the intensity. */
    private fun render() {
        result = SmoothBeautifyViewModel.smoothed(source ?: return, Math.round(size * MAX_RADIUS), intensity)
        onRendered()
    }

    companion object {
        /** The brush's reach, in pixels, at full size. */
        const val MAX_RADIUS = 6
    }
}
