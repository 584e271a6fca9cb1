package com.homebutton.tton.easytouci

import android.app.Activity
import android.os.Bundle
import android.widget.LinearLayout
import android.widget.TextView
import garteto.palette.ColorPaletteView
import picsart.colorpickerviews.palette.model.ColorsModel
import picsart.colorpickerviews.palette.model.PaletteColor

/** A palette's grid of colours: tapping a cell picks its colour, the only cell marked; the colour picked is shown below. */
class PaletteActivity : Activity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val picked = TextView(this).apply { text = "No colour picked" }
        val colors = listOf(0xFFE53935, 0xFFFB8C00, 0xFFFDD835, 0xFF43A047, 0xFF00ACC1, 0xFF1E88E5, 0xFF8E24AA, 0xFF6D4C41, 0xFF000000, 0xFFFFFFFF)
        val model = ColorsModel("warm-and-cool", "Warm and cool", colors.map { PaletteColor(it.toInt()) }.toMutableList(), false, true)
        val palette = ColorPaletteView(this)
        palette.bindModel(model, false)
        palette.onCellItemClick = { position ->
            palette.selectedColorPosition = position
            picked.text = "Picked: #%06X, colour %d of %d".format(model.colors[position].colorValue and 0xFFFFFF, position + 1, model.colors.size)
        }
        palette.onOptionIconClick = { picked.text = "Options of ${it.name}" }
        setContentView(LinearLayout(this).apply {
            orientation = LinearLayout.VERTICAL
            addView(palette)
            addView(picked)
        })
    }
}
