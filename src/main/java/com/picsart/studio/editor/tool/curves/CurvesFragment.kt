package com.picsart.studio.editor.tool.curves

import android.graphics.PointF
import androidx.fragment.app.Fragment

/** The curves tool's screen: the tone curve's points, each from 0 to 1, from the darkest input to the lightest. */
class CurvesFragment : Fragment() {
    val points = mutableListOf(PointF(0f, 0f), PointF(1f, 1f))

    /** Puts the curve back to the straight line, which leaves every tone as it is. */
    fun resetCurves() {
        points.clear()
        points.add(PointF(0f, 0f))
        points.add(PointF(1f, 1f))
    }
}
