/*
 * Forwards confirmation of the palette name dialog to the panel, passing the dialog along with the
 * name view, palette view, app view and carousel captured at construction.
 */
package garteto.palettepicker

import android.view.View
import com.ds.picsart.view.text.PicsartTextView
import garteto.palette3.PaletteView
import androidx.appcompat.app.AlertDialog
import picsart.colorpickerviews.carousel.CarouselView

class DialogConfirmHandler(
    val appView: View,
    val nameView: PicsartTextView,
    val colorsAdapter: PaletteView,
    val panel: Panel,
    val carousel: CarouselView
) : Function1<AlertDialog, Unit> {

    override fun invoke(dialog: AlertDialog) {
        panel.onNameConfirmed(dialog, nameView, colorsAdapter, appView, carousel)
    }
}
