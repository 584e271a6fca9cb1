/*
 * Handles a dialog result in one of two ways, fixed by the constructor used. The palette-view form
 * (kind 0) removes the palette at position from the adapter, reports the removal and dismisses
 * both the confirming AlertDialog and the settings dialog. The presenter form (kind 1) makes a
 * DialogModel the selected and current one and pushes its primary and secondary values into the
 * presenter.
 */
package garteto.palettepicker

import com.picsart.createflow.dolphin3.presenter.dialog.DialogPresenter
import garteto.createflow.DialogModel
import garteto.palette3.PaletteView
import androidx.appcompat.app.AlertDialog
import picsart.dialog.PaletteSettingsDialog

class DialogResultHandler : Function1<Any, kotlin.Unit> {
    /**
     * invoke checks only for 0; any other kind is handled as the presenter form.
     */
    val kind: Int
    val target: Any
    val payload: Any
    val position: Int

    constructor(presenter: DialogPresenter, colorModel: DialogModel, position: Int) {
        kind = 1
        target = presenter
        payload = colorModel
        this.position = position
    }

    constructor(paletteView: PaletteView, position: Int, dialog: PaletteSettingsDialog) {
        kind = 0
        target = paletteView
        this.position = position
        payload = dialog
    }

    override fun invoke(argument: Any): kotlin.Unit {
        when (kind) {
            0 -> {
                val dialog = argument as AlertDialog
                val paletteView = target as PaletteView
                paletteView.paletteAdapter.colors
                    .removeAt(position)
                paletteView.paletteAdapter.apply {
                    notifyItemRemoved(position)
                }
                dialog.dismiss()
                (payload as PaletteSettingsDialog).dismiss()
            }
            else -> {
                val presenter = target as DialogPresenter
                val colorModel = payload as DialogModel
                presenter.selectedModel.postValue(colorModel)
                presenter.currentModel = colorModel
                presenter.selectedPosition = position
                // A value of zero or less falls back to b of the presenter's primaryRange. For
                // example, a primaryValue of 0 takes that fallback, while 35 is applied as it is.
                val primary = colorModel.primaryValue.takeIf {
                  it > 0
                } ?: (presenter.primaryRange as kotlin.ranges.c).b
                presenter.applyPrimaryValue(primary)
                presenter.primaryValue = primary
                // The secondary value follows the same rule, falling back to b of secondaryRange,
                // and is applied before being stored.
                val secondary = colorModel.secondaryValue.takeIf {
                  it > 0
                } ?: (presenter.secondaryRange as kotlin.ranges.c).b
                presenter.applySecondaryValue(secondary)
                presenter.secondaryValue = secondary

            }
        }
        return kotlin.Unit
    }

}
