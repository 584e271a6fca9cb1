/*
 * Keeps the state of each drawing layer, keyed by drawer type, and tells observers when that state
 * changes. updateFade adds or updates the fade layer and posts the whole map. setFadeAlpha and
 * onAlphaChanged change one value in place and fire events. buildFadeBitmap reads the stored fade
 * state and draws its overlay over its base bitmap into a new bitmap.
 */
package garteto.fadelayer

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Paint
import com.beautify.studio.impl.common.drawers.DrawerType
import garteto.beautify3.ResourceKey
import garteto.beautify3.SingleEventLiveData
import garteto.bitmapholder.BitmapHolder
import garteto.layerdraw.AlphaListener
import garteto.layerdraw.BitmapLayerState
import garteto.layerdraw.ShapeGroupState
import androidx.lifecycle.MutableLiveData

class FadeLayerController(
        @JvmField val layerStates: MutableLiveData<Map<DrawerType, ResourceKey>>?,
        @JvmField val visibilityEvent: SingleEventLiveData<Unit>?,
        @JvmField val alphaEvent: SingleEventLiveData<Int>?,
        @JvmField val resetEvent: SingleEventLiveData<Unit>?,
        @JvmField val clearEvent: SingleEventLiveData<Unit>?
) : AlphaListener {

    /**
     * Holds at most one entry per drawer type and keeps insertion order; updateFade posts this
     * same map instance to layerStates.
     */
    @JvmField
    val drawers: LinkedHashMap<DrawerType, ResourceKey> = LinkedHashMap()

    fun buildFadeBitmap(): BitmapHolder? {
        // Returns null when there is no fade entry or its descriptor is not a BitmapLayerState.
        val fadeState = drawers[DrawerType.FADE]?.descriptor as? BitmapLayerState ?: return null
        // The stored alpha is a percentage that is scaled to 0..255 with integer division, so 50
        // becomes 12750 / 100 = 127.
        val paint = Paint(Paint.ANTI_ALIAS_FLAG or Paint.FILTER_BITMAP_FLAG).apply { alpha = 255 * fadeState.alpha / 100 }
        // With no base bitmap the result is null; the overlay is optional.
        var bitmap: Bitmap = fadeState.baseBitmap?.let {
            val bitmap = Bitmap.createBitmap(it.width, it.height, it.config!!)
            val canvas = Canvas(bitmap)
            canvas.drawBitmap(it, 0.0f, 0.0f, null)
            // The base is drawn at full opacity, and then the overlay is blended over it from the
            // top-left corner at the paint's alpha.
            fadeState.overlayBitmap?.let { overlay -> canvas.drawBitmap(overlay, 0.0f, 0.0f, paint) }
            bitmap
        } ?: return null
        return BitmapHolder(bitmap)
    }

    override fun onAlphaChanged(alpha: Int) {
        // The alpha is stored in the face contour group's index and sent out only when that entry
        // exists, but the visibility event fires in every case.
        drawers[DrawerType.FACE_CONTOUR]?.let {
            (it.descriptor as? ShapeGroupState)?.index = alpha
            alphaEvent?.setValue(alpha)
        }
        visibilityEvent?.setValue(Unit)
    }

    /**
     * With this constructor every event is null, so only layerStates receives updates.
     */
    constructor(layerStates: MutableLiveData<Map<DrawerType, ResourceKey>>?) : this(layerStates, null, null, null, null)

    fun updateFade(layer: BitmapLayerState) {
        // An existing fade entry is changed in place; otherwise a new key that wraps this
        // controller and the given layer is stored.
        drawers[DrawerType.FADE]?.let {
            (it.descriptor as BitmapLayerState).alpha = layer.alpha
            (it.descriptor as? BitmapLayerState)?.overlayBitmap = layer.overlayBitmap
        } ?: run { drawers[DrawerType.FADE] = ResourceKey(this, layer) }
        // postValue may be called from any thread and delivers the map on the main thread.
        layerStates?.postValue(drawers)
        visibilityEvent?.postValue(Unit)
    }

    fun setFadeAlpha(alpha: Int) {
        // Does nothing without a fade entry, and unlike updateFade it does not post layerStates.
        drawers[DrawerType.FADE]?.let {
            (it.descriptor as? BitmapLayerState)?.alpha = alpha
            visibilityEvent?.setValue(Unit)
        }
    }
}
