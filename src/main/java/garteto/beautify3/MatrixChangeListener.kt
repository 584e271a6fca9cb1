package garteto.beautify3

import android.graphics.Matrix

/** Told the canvas matrix as an animation moves it and once the animation has ended. */
interface MatrixChangeListener {
    fun onMatrixChanged(value: Matrix)

    /** The name the frame listener tells the listeners by. */
    fun onChanged(value: Matrix) = onMatrixChanged(value)
}
