/*
 * Reacts to a freshly produced bitmap in the face transformation screen. It swaps the bitmap into
 * the overlay view, rescaling the current transform so the image keeps its on-screen size, and
 * then copies the result into the fragment's matrix. Next it observes the shared face detection
 * data for this tool. Finally it hands the bitmap to the full-screen action.
 */
package garteto.events

import android.graphics.Bitmap
import android.graphics.Matrix
import android.os.Bundle
import com.beautify.studio.impl.common.DrawType
import com.beautify.studio.impl.common.FaceDetectionToolKey
import com.beautify.studio.impl.common.presentation.BeautifySharedViewModel
import com.beautify.studio.impl.facetransformation.presentation.FaceTransformationFragment
import com.beautify.studio.impl.facetransformation.presentation.FaceTransformationHistoryData
import garteto.model.Detailed

/**
 * Puts a new bitmap into the overlay of [FaceTransformationFragment] and updates the matrix.
 */
class FaceTransformBitmapCallback(
    val fragment: FaceTransformationFragment,
    val bitmapStart: Bitmap,
    val viewModel: BeautifySharedViewModel,
    val params: Detailed?,
    val historyData: FaceTransformationHistoryData,
    val icicle: Bundle?,
) : Function1<Bitmap, Unit> {

    override fun invoke(bitmap: Bitmap) {
        fragment.overlayHolder?.run {
            val m = overlayDrawerView.transformationMatrix
            val m1 = Matrix(m)
            // The ratio of the original width to the new width, for example 2000 / 1000 = 2, lets
            // the smaller bitmap fill the same area as before.
            val scale = bitmapStart.width.toFloat() / bitmap.width
            m1.preScale(scale, scale)
            overlayDrawerView.run {
                sourceImage = bitmap
                drawType = DrawType.ORIGINAL
                applyMatrix(m1)
                invalidate()
            }
            // The fragment's matrix must follow the view's matrix, because later matrix and
            // overlay handlers read it.
            fragment.currentMatrix.set(m1)
        }
        // The returned LiveData may be null, in which case nothing is observed; the observer is
        // tied to the fragment's view lifecycle.
        viewModel.getFaceDetectionData(FaceDetectionToolKey.FaceTransformation)?.observe(fragment.viewLifecycleOwner,
            LiveDataObserver(
                com.beautify.studio.impl.facetransformation.presentation.FaceDetectionResultHandler(
                    fragment, params, historyData, icicle, bitmap
                )
            )
        )
        fragment.screenActions.onFullScreenClick.invoke(bitmap)
    }
}
