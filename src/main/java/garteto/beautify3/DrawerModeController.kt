/*
 * Switches the overlay drawer view between showing the original image and showing the drawers when
 * release callbacks fire, redrawing the view after each switch.
 */
package garteto.beautify3

import android.graphics.PointF
import com.beautify.studio.impl.common.DrawType
import com.beautify.studio.impl.common.OverlayDrawerView
import garteto.touch.ReleaseListener

class DrawerModeController(
    val drawerView: OverlayDrawerView
) : ReleaseListener {

    override fun onOriginalDrawSelected(point: PointF): Boolean {
        drawerView.setDrawType(DrawType.ORIGINAL)
        drawerView.invalidate()
        // Returns true whatever the point is, and the point is not read.
        return true
    }

    override fun onDrawersDrawSelected() {
        drawerView.setDrawType(DrawType.DRAWERS)
        drawerView.invalidate()
    }
}
