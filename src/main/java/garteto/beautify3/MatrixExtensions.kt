package garteto.beautify3

import android.graphics.Matrix
import com.beautify.studio.impl.common.entity.MatrixData

/**
 * Copies this matrix's values into [to].
 */
fun Matrix.copyMatrixValues(to: Matrix) = MatrixUtils.copyMatrixValues(this, to)

/**
 * This matrix's scale and translation.
 */
fun Matrix.fromMatrix(): MatrixData = MatrixUtils.fromMatrix(this)

/**
 * Sets this matrix to the scale and translation of [data]; without data it stays as it is.
 */
fun Matrix.applyMatrixData(data: MatrixData?) {
    if (data != null) MatrixUtils.applyMatrixData(this, data)
}
