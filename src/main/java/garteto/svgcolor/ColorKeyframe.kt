/*
 * Holds optional start, end and BoundsRect easing plus an untyped list.
 */
package garteto.svgcolor

import garteto.geometry.BoundsRect

class ColorKeyframe(
    val start: Double?,
    val end: Double?,
    val easing: BoundsRect?,
    val keyframes: ArrayList<*>
)
