package garteto.palettepicker

import android.view.KeyEvent
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import com.ds.picsart.view.text.PicsartTextView
import garteto.palette3.PaletteView
import picsart.colorpickerviews.carousel.CarouselView

/** The palette name field's keyboard action: confirms the name as the dialog's add button does. */
class PaletteNameEditorListener(
    val panel: Panel,
    val dialog: AlertDialog,
    val nameView: PicsartTextView,
    val colorsAdapter: PaletteView,
    val appView: View,
    val carousel: CarouselView
) : TextView.OnEditorActionListener {
    override fun onEditorAction(view: TextView, actionId: Int, event: KeyEvent?): Boolean {
        if (view.text.isNullOrEmpty()) return false
        panel.onNameConfirmed(dialog, nameView, colorsAdapter, appView, carousel)
        return true
    }
}
