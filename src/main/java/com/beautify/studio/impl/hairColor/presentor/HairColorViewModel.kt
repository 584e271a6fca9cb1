package com.beautify.studio.impl.hairColor.presentor

import android.graphics.Bitmap
import android.graphics.Color
import com.beautify.studio.impl.common.presentation.BeautifyBaseViewModel
import garteto.storage.KeyValueStore

/**
 * The hair colour tool's state: the photo, the colour picked and its intensity, and the photo recoloured with them.
 */
class HairColorViewModel(stateHandle: KeyValueStore) : BeautifyBaseViewModel(stateHandle) {
    @JvmField
    val settings = Settings()

    var source: Bitmap? = null

    /** Marks whether the user has changed the colour or its intensity, without telling the screen. */
    fun markChanged(changed: Boolean) {
        hasChanges = changed
    }

    /**
     * The photo recoloured: each pixel takes the colour at its own lightness, laid over it at the intensity.
     * Null until a photo is open.
     */
    fun render(): Bitmap? {
        val photo = source ?: return null
        val width = photo.width
        val height = photo.height
        val pixels = IntArray(width * height).also { photo.getPixels(it, 0, width, 0, 0, width, height) }
        val amount = settings.progress / 100f
        val color = settings.color
        for (i in pixels.indices) {
            val c = pixels[i]
            val lightness = (Color.red(c) * 299 + Color.green(c) * 587 + Color.blue(c) * 114) / 1000
            pixels[i] = Color.argb(
                Color.alpha(c),
                mix(Color.red(c), Color.red(color) * lightness / 255, amount),
                mix(Color.green(c), Color.green(color) * lightness / 255, amount),
                mix(Color.blue(c), Color.blue(color) * lightness / 255, amount),
            )
        }
        return Bitmap.createBitmap(pixels, width, height, Bitmap.Config.ARGB_8888)
    }

    private fun mix(from: Int, to: Int, amount: Float) = from + Math.round((to - from) * amount)

    /** The colour picked and its intensity (0..100). */
    class Settings {
        var color = Color.BLACK
        var progress = 50
    }
}
