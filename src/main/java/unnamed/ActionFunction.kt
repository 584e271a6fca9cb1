package unnamed

import android.graphics.Matrix
import com.beautify.studio.impl.common.OverlayDrawerView

/**
 * A merged one-argument callback; kind picks what it does with the matrix it is given. Kind 24:
 * the canvas view takes the matrix as its transformation.
 */
class ActionFunction(val target: Any, val kind: Int) : (Matrix) -> Unit {
    override fun invoke(matrix: Matrix) {
        when (kind) {
            24 -> (target as OverlayDrawerView).applyMatrix(matrix)
            else -> throw IllegalArgumentException("No action of kind $kind")
        }
    }
}
