package garteto.shapes

import android.graphics.Matrix
import android.graphics.Point
import android.graphics.Rect

/** Draws the light's ellipse over a face's [bounds], around the light at [center]; [matrix] places the photo. */
class EllipseDrawer(@JvmField val matrix: Matrix, @JvmField val bounds: Rect, @JvmField val center: Point)
