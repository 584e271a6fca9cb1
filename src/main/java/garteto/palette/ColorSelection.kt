/*
 * Pairs one palette color with a flag saying whether it is selected.
 */
package garteto.palette

import picsart.colorpickerviews.palette.model.ColorsModel

class ColorSelection(val color: ColorsModel, val selected: Boolean)
