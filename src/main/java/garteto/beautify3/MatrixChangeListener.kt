package garteto.beautify3

import android.graphics.Matrix

/** Told the canvas matrix once an animation of it has ended. */
interface MatrixChangeListener {
    fun onMatrixChanged(value: Matrix)
}
