/*
 * Circle values read by BlurCircleLayer: origin, transform, scale blending outerRadius toward
 * innerRadius, rotation setting paint alpha, alpha setting blur.
 */
package garteto.layerdraw

import com.beautify.studio.impl.common.entity.MatrixData

data class CircleState(var originX: Int,
                       var originY: Int,
                       val transform: MatrixData,
                       var scale: Float,
                       var rotation: Float,
                       var alpha: Float,
                       val innerRadius: Float,
                       val outerRadius: Float) : Layer {
}
