/*
 * Reacts to events from the settings dialog for the palette at selectedIndex. Confirmed opens a
 * confirmation alert whose DialogResultHandler deletes that palette and then closes both dialogs.
 * Updated writes the model's colors, minus newly added ones, back into the palette list. Changed
 * switches the carousel into palette-editing mode. Selected moves the list selection to this
 * palette and makes it current. Updated, Changed and Selected each dismiss the settings dialog
 * themselves, while Cancelled does nothing.
 */
package garteto.palettepicker

import com.picsart.extensions.android.hide
import com.picsart.extensions.android.show
import garteto.colormodule.ColorModule
import garteto.palette.ColorPalette
import garteto.palette.PaletteEvent
import garteto.palette3.PaletteView
import picsart.colorpickerviews.palette.model.ColorsModel
import picsart.colorpickerviews.pickerview.DefaultPickerView
import picsart.dialog.PaletteSettingsDialog

class PaletteEventHandler(
    val host: Panel,
    val paletteView: PaletteView,
    val selectedIndex: Int,
    val dialog: PaletteSettingsDialog,
    val colorsModel: ColorsModel?,
    val pickerView: DefaultPickerView,
    val colorTracker: ColorPalette
) : Function1<Any, Any> {
    override fun invoke(it: Any): Any {
        when (it as PaletteEvent) {
            is PaletteEvent.Confirmed -> {
                Panel.showAlertDialog(
                    host,
                    R.layout.picsart_dialog,
                    DialogResultHandler(paletteView, selectedIndex, dialog),
                    ColorModule.instance.components.colorSelector.dialogConfig.select(host.isDarkMode()),
                    garteto.AG.h(host, 15),
                    2
                )
            }
            is PaletteEvent.Cancelled -> Unit
            is PaletteEvent.Updated -> {
                // drops the newly added colors before storing the palette
                val modelColors = colorsModel?.colors
                val colors = if (modelColors != null) {
                    // The loop runs backwards so that the indices still to be checked stay valid
                    // after each removal. For example, [new, old, new] loses index 2 and then
                    // index 0, leaving [old]. The model's own list is changed.
                    for (index in modelColors.size - 1 downTo 0) {
                        if (modelColors[index].isNew) {
                            modelColors.removeAt(index)
                        }
                    }
                    modelColors.toList()
                } else {
                    null
                }
                val listModel = paletteView.paletteAdapter
                val entry = listModel.positionCache[colorsModel?.id]
                // When no entry is cached for the id, the list row is left as it is, but the
                // carousel model is still updated below.
                if (entry != null) {
                    entry.second.clear()
                    entry.second.addAll(colors ?: emptyList())
                    listModel.notifyItemChanged(entry.first)
                }
                pickerView.carouselView.currentColorModel = colorsModel
                dialog.dismiss()
            }
            is PaletteEvent.Changed -> {
                host.startPaletteEditing(pickerView.carouselView, paletteView, colorsModel)
                val view = pickerView.carouselView
                val titleView = view.titleView
                titleView.hide()
                host.viewPager?.apply {
                    val params = layoutParams
                    // The pager is shortened by the measured height of the title it has just
                    // hidden.
                    params.height -= titleView.measuredHeight
                    layoutParams = params
                }
                view.carouselAdapter?.setColors(colorsModel?.colors)
                host.viewPager?.apply {
                    // Editing holds the pager on page 0 with swiping off. PaletteTextClickListener
                    // later moves it back to page 1 and turns swiping on again.
                    currentItem = 0
                    isUserInputEnabled = false
                }
                host.binding.pickerView.pickerPanelView.show()
                dialog.dismiss()
            }
            is PaletteEvent.Selected -> {
                val adapter = paletteView.paletteAdapter
                val previous = adapter.selectedPosition
                // Rows are redrawn only when the selection moves: the old row, unless it is -1 (no
                // selection), and then the new row. Picking the same row again sends no
                // notifications.
                if (previous != selectedIndex) {
                    if (previous != -1) {
                        adapter.notifyItemChanged(previous)
                    }
                    adapter.selectedPosition = selectedIndex
                    adapter.notifyItemChanged(selectedIndex)
                }
                val id = colorsModel?.id
                host.selectedPaletteId = id
                colorTracker.name = id
                pickerView.carouselView.currentColorModel = colorsModel
                dialog.dismiss()
            }
        }
        return Unit
    }
}
