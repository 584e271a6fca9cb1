/*
 * Serves as a one-argument callback for the skin tone screen, with caseIndex fixing how the
 * argument is read. Index 0 takes a saved bitmap, scales a copy of the shared image matrix to it,
 * passes both to the preview and stores the matrix in matrixHolder. Other indexes take an
 * ApplyType: MANUAL switches the drawer to brush with auto mode off, RETRY retries, and the rest
 * are ignored.
 */
package garteto.lambdas

import android.graphics.Bitmap
import android.graphics.Matrix

import com.beautify.studio.impl.common.component.drawerBar.ToolMode
import com.beautify.studio.impl.common.errorHandling.ApplyType
import com.beautify.studio.impl.skinTone.presentation.SkinToneFragment

import kotlin.jvm.functions.Function1

class ApplyActionHandler(@JvmField val fragment: SkinToneFragment, @JvmField val caseIndex: Int) : Function1<Any?,
        Any?> {

    override fun invoke(p1: Any?): Any? {
        if (this.caseIndex != 0) {
            val applyType = p1 as ApplyType
            when (applyType) {
                ApplyType.MANUAL -> {
                    val drawerView = fragment.drawerBinding?.drawerView
                    drawerView?.setSelectionView(ToolMode.BRUSH)
                    fragment.setAutoModeEnabled(false)
                }
                ApplyType.RETRY -> fragment.toolController.retry()
                else -> {}
            }
            return Unit
        }
        val saved = p1 as Bitmap

        val model = fragment.sharedViewModel()
        if (model != null) {
            val bitmap = model.originalBitmap()
            val matrix = fragment.sharedViewModel()?.imageMatrix?.let { Matrix(it) }

            if (matrix != null) {
                // Example: an original 2000 px wide and a saved bitmap 500 px wide give ratio 4,
                // applied before the copied transform.
                val ratio = bitmap.width.toFloat() / saved.width
                matrix.preScale(ratio, ratio)
            }
            fragment.setPreviewBitmap(saved, matrix)

            if (matrix != null) {
                fragment.matrixHolder.set(matrix)
            }
        }
        return Unit
    }
}
