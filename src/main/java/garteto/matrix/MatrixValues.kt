package garteto.matrix

import android.graphics.Matrix
import garteto.beautify3.MatrixUtils

/**
 * Copies this matrix's values into [to].
 */
fun Matrix.copyMatrixValues(to: Matrix) = MatrixUtils.copyMatrixValues(this, to)
