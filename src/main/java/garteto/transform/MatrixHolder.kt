package garteto.transform

import android.graphics.Matrix

/**
 * The canvas transform: an Android [matrix] and the same transform in [values] as a 4x4
 * column-major matrix, the form the GPU image views take. After changing [matrix], call refresh()
 * to bring [values] in step: the scale is at 0 and 5, the translation at 12 and 13.
 */
class MatrixHolder {
    val matrix: Matrix = Matrix()
    val values: FloatArray = FloatArray(16)

    init {
        refresh()
    }

    fun refresh() {
        val m = FloatArray(9)
        matrix.getValues(m)
        values.fill(0f)
        values[0] = m[Matrix.MSCALE_X]
        values[1] = m[Matrix.MSKEW_Y]
        values[3] = m[Matrix.MPERSP_0]
        values[4] = m[Matrix.MSKEW_X]
        values[5] = m[Matrix.MSCALE_Y]
        values[7] = m[Matrix.MPERSP_1]
        values[10] = 1f
        values[12] = m[Matrix.MTRANS_X]
        values[13] = m[Matrix.MTRANS_Y]
        values[15] = m[Matrix.MPERSP_2]
    }
}
