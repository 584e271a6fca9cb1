package garteto.facetransform

import android.view.View
import picsart.colorpickerviews.palette.model.PaletteColor

/**
 * Told of a colour swatch of the palette carousel that was tapped or held: the colour, its position in the row and its
 * view (the same three that the colour picker's pick handler takes).
 */
interface FaceTransformLambda : (PaletteColor, Int, View) -> Unit
