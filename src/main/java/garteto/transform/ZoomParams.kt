/*
 * Zoom settings defaulting to ratio 0.6, maximum 100 and a default anchor.
 */
package garteto.transform

import garteto.editorhandlers.BaseComponent

data class ZoomParams(
    val ratio: Float = 0.6f,
    val maxValue: Float = 100.0f,
    val anchor: MatrixConfig = MatrixConfig()
) : BaseComponent()
