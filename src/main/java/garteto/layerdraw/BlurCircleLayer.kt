/*
 * Draws the state's circle with a blur mask that strengthens as alpha falls below 1; paint must be
 * assigned before draw.
 */
package garteto.layerdraw

import android.graphics.BlurMaskFilter
import android.graphics.Canvas
import android.graphics.Paint

import kotlin.math.min

import unnamed.MathUtils

class BlurCircleLayer(layer: Layer) : LayerBase<CircleState>(layer) {

    lateinit var paint: Paint

    override fun draw(canvas: Canvas) {
        val circle = state
        val paint = paint

        // Paint alpha comes from rotation, not alpha: rotation 0.5 gives 127.
        paint.alpha = (circle.rotation * 255).toInt()

        val radiusBase =
                MathUtils.interpolate(circle.innerRadius, circle.outerRadius, circle.scale, circle.outerRadius) /
                        circle.transform.scale

        // Blur grows as alpha drops below 1, capped at 128
        val radius = min((1.0f - circle.alpha) * radiusBase, 128f)

        paint.maskFilter = if (circle.alpha < 1.0f && radius > 0.0f) {
            BlurMaskFilter(radius, BlurMaskFilter.Blur.NORMAL)
        } else null

        // Radius runs from outerRadius at scale 0 to innerRadius at scale 1, then halves: outer
        // 100, inner 40, scale 0.5 gives 35.
        canvas.drawCircle(
                circle.originX / 2f,
                circle.originY / 2f,
                (circle.outerRadius + (circle.innerRadius - circle.outerRadius) * circle.scale) / 2f, paint)
    }
}
