/*
 * Callback that ignores its Matrix argument. It re-enables touch on the relight overlay, switches
 * it to drawer rendering, and records the overlay's current scale as the fragment's initialScale.
 * It then installs a kind-0 LazyTask as scaleCheck, which compares later scales against that
 * baseline, plus a ShapeState built from the fragment, rect and sizes.
 */
package garteto.render

import android.graphics.Matrix
import android.graphics.Rect
import com.beautify.studio.impl.common.DrawType
import com.beautify.studio.impl.common.entity.MatrixData
import com.beautify.studio.impl.relight.RelightFragment
import garteto.databinding.RelightBinding
import garteto.matrix.extractMatrixValues

class MatrixCallback(
    val fragmentHolder: RelightBinding,
    val fragment: RelightFragment,
    val rect: Rect,
    val widthParam: Int,
    val heightParam: Int
) : Function1<Matrix, Unit> {

    override fun invoke(p1: Matrix) {
        val overlay = fragmentHolder.overlay
        overlay.setDisableTouch(false)
        overlay.setDrawType(DrawType.DRAWERS)
        overlay.invalidate()
        val matrixdata = MatrixData(0)
        overlay.transformationMatrix.extractMatrixValues(matrixdata)
        fragment.initialScale = matrixdata.scale

        val test = LazyTask(matrixdata, 0, overlay, fragment)
        val j1 = test
        val k1 = ShapeState(
            fragment,
            rect,
            widthParam,
            heightParam
        )
        overlay.scaleCheck = j1
        overlay.shapeState = k1
    }
}
