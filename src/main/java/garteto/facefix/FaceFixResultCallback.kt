/*
 * Applies one of two kinds of face-fix result to a FaceFixFragment, chosen by mode. Mode 0 takes a
 * Bitmap and applies it with a rescaled copy of the shared image matrix. Any other mode takes a
 * FaceFix and copies its four levels into the sliders. The value is cast to the type the mode
 * expects, so a mismatched value throws ClassCastException.
 */
package garteto.facefix

import android.graphics.Bitmap
import android.graphics.Matrix
import com.beautify.studio.impl.common.presentation.BeautifyBaseFragment
import com.beautify.studio.impl.faceFix.presentation.FaceFix
import com.beautify.studio.impl.faceFix.presentation.FaceFixFragment
import kotlin.jvm.functions.Function1

class FaceFixResultCallback(val fragment: FaceFixFragment, val mode: Int): Function1<Any, Unit> {
    override fun invoke(value: Any) {
        when (mode) {
            0 -> {
                value as Bitmap
                fragment as BeautifyBaseFragment
                // If there is no shared view model, nothing is applied.
                fragment.sharedViewModel()?.also { viewModel ->
                    val width = viewModel.originalBitmap().width
                    // The matrix is copied so that preScale leaves the view model's own matrix
                    // unchanged. If that matrix is null, the result is applied with a null matrix
                    // and resultMatrix keeps its old value.
                    val correctionMatrix = fragment.sharedViewModel()?.imageMatrix?.let { Matrix(it) }?.apply {
                        // For example, an original 2000 px wide and a 500 px result give a scale
                        // of 4, which is applied before the image matrix's own transform.
                        val scale = width / value.width.toFloat()
                        preScale(scale, scale)
                    }
                    fragment.applyResult(value, correctionMatrix)
                    correctionMatrix?.let { fragment.resultMatrix.set(it) }
                }
            }
            else -> {
                value as FaceFix
                fragment.binding?.also { binding ->
                    binding.firstSlider.progress = value.firstLevel
                    binding.secondSlider.progress = value.secondLevel
                    binding.thirdSlider.progress = value.thirdLevel
                    binding.fourthSlider.progress = value.fourthLevel
                }
        }   }
    }
}
