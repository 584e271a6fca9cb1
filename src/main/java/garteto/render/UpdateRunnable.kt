/*
 * Applies a captured relight update in one pass: strength from progress, the angle converted as in
 * RelightModel.setAngle, then the position through moveTo.
 */
package garteto.render

import android.graphics.PointF
import garteto.util.AppUtils

class UpdateRunnable(
    val progress: Int,
    val owner: RelightModel,
    val angle: Int,
    val point: PointF
) : Runnable {


    override fun run() {
        val percent = AppUtils.mapPercent(progress.toFloat(), 0f, 44f)
        owner.sliderA.setValue(percent)
        // degrees to radians
        val a =
            (AppUtils.mapPercent(100f - angle, 120f, 175f) * Math.PI / 180f)
                .toFloat()
        owner.angleSlider.setValue(a)
        // moveTo sets the x and y sliders from the point's offset against the image rectangle.
        owner.moveTo(point)
    }
}
