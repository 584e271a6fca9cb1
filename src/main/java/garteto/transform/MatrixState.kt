/*
 * State holder with two matrices, an optional image size and a default config.
 */
package garteto.transform

import android.graphics.Matrix
import garteto.geometry2.RectKey

class MatrixState(val config: MatrixConfig = MatrixConfig()) {

    val matrix = Matrix()
    val tempMatrix = Matrix()
    var imageSize: RectKey? = null
}
