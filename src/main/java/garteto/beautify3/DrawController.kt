/*
 * Keeps a concurrent map of active drawers keyed by DrawerType and republishes it through
 * drawersLiveData after every change, optionally followed by a refresh event on stateLiveData. The
 * brush preview drawer and the path drawer are each built once, cached and reused on later calls,
 * even after removeDrawer drops their map entry. LiveData.setValue requires the main thread, so
 * every method here must run there.
 */
package garteto.beautify3

import android.graphics.Bitmap
import android.util.Size
import androidx.lifecycle.MutableLiveData
import com.beautify.studio.impl.common.DrawType
import com.beautify.studio.impl.common.drawers.DrawerType
import com.beautify.studio.impl.common.entity.MatrixData
import java.util.concurrent.ConcurrentHashMap
import garteto.geometry2.ActionEnum
import garteto.imaging.ImageScaler
import garteto.layerdraw.BrushStrokeState
import garteto.layerdraw.CircleState
import garteto.layerdraw.StrokeListener

internal class DrawController(
    private val stateLiveData: SingleEventLiveData<ActionEnum>?,
    private val drawersLiveData: MutableLiveData<Map<DrawerType, ResourceKey>>
) {
    private val drawersByType = ConcurrentHashMap<DrawerType, ResourceKey>()
    /**
     * Both drawers are created lazily and never reset to null in this class, not even by
     * removeDrawer.
     */
    private var brushDrawer: CircleState? = null
    private var pathDrawer: BrushStrokeState? = null

    fun showBrushPreview(
        originalBitmapWidth: Int,
        originalBitmapHeight: Int,
        brushSize: Float,
        alpha: Float,
        angle: Float,
        matrixData: MatrixData
    ) {

        // Size, alpha, angle and matrix are taken only on the first call; afterwards only the
        // origin is updated, from the bitmap width and height.
        if (brushDrawer == null) {
            brushDrawer = CircleState(
                originalBitmapWidth,
                originalBitmapHeight,
                matrixData,
                defaultRadius = brushSize,
                defaultAngle = angle,
                alpha = alpha,
                minAlphaRadius = 300f,
                strokeSize = 3f
            )
        } else {
            brushDrawer?.originX = originalBitmapWidth
            brushDrawer?.originY = originalBitmapHeight
        }

        brushDrawer?.let { drawer ->
            val resourceKey = ResourceKey(
                drawer = drawer, priority = PRIORITY_HIGH_VALUE
            )
            // The preview gets priority 2, above the path drawer's 1; a repeat call replaces this
            // entry rather than adding a second one.
            drawersByType[DrawerType.BRUSH_PREVIEW] = resourceKey

            (drawersLiveData as MutableLiveData<Map<DrawerType, ResourceKey>>).setValue(drawersByType)
            stateLiveData?.setValue(ActionEnum.ViewEventRefresh)
        }
    }

    fun showPathDrawer(
        originBitmap: Bitmap?,
        originX: Float,
        originY: Float,
        strokeSize: Float,
        maxBitmapSize: Int = -1,
        bitmap: Bitmap? = null,
        isActive: Boolean,
        notifyState: Boolean = true,
        drawType: DrawType = DrawType.BRUSH,
        strokeListener: StrokeListener,
        matrixData: MatrixData
    ) {
        // With no cached drawer and a null originBitmap nothing is built, so the let below is
        // skipped and nothing is published.
        if (pathDrawer == null && originBitmap != null) {
            val originSize = Size(originBitmap.width, originBitmap.height)
            val bitmapSize = ImageScaler.limitSize(originSize, maxBitmapSize)
            val bitmapSrc = bitmap
                ?: Bitmap.createBitmap(
                    bitmapSize.width,
                    bitmapSize.height,
                    Bitmap.Config.ALPHA_8
                )

            // Maps original coordinates onto the stroke bitmap: a 4000 px wide original with a
            // 1000 px wide mask gives 0.25, and a supplied bitmap's width is used instead of the
            // computed size.
            val scaleFactor = bitmapSrc.width.toFloat() / originBitmap.width
            pathDrawer = BrushStrokeState(
                strokeSize = strokeSize,
                originX = originX,
                originY = originY,
                drawType = drawType,
                alpha = false,
                isActive = isActive,
                matrixData = matrixData,
                bitmap = bitmapSrc,
                scaleFactor = scaleFactor,
            )
        }

        // On reuse only matrixData is refreshed and a new key carries the current strokeListener;
        // strokeSize, drawType and isActive keep their first values.
        pathDrawer?.let { drawer ->
            drawer.matrixData = matrixData

            val resourceKey = ResourceKey(
                drawer = drawer,
                priority = PRIORITY_MIDDLE_VALUE,
                symbolUpdater = strokeListener
            )
            drawersByType[DrawerType.PATH_DRAWER] = resourceKey

            (drawersLiveData as MutableLiveData<Map<DrawerType, ResourceKey>>).setValue(drawersByType)

            if (notifyState) {
                stateLiveData?.setValue(ActionEnum.ViewEventRefresh)
            }
        }
    }

    /**
     * Removing a type that is absent changes nothing, but the map is still republished.
     */
    fun removeDrawer(drawerType: DrawerType, notifyState: Boolean) {
        drawersByType.remove(drawerType)
        (drawersLiveData as MutableLiveData<Map<DrawerType, ResourceKey>>).setValue(drawersByType)

        if (notifyState) {
            stateLiveData?.setValue(ActionEnum.ViewEventRefresh)
        }
    }

    companion object {
        private const val PRIORITY_HIGH_VALUE = 2
        private const val PRIORITY_MIDDLE_VALUE = 1
    }
}
