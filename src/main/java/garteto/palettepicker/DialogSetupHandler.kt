/*
 * Prepares the palette name dialog once its view exists. The add button starts enabled only if the
 * current name is non-empty. The text field is filled with that name and themed, a text watcher on
 * the button follows later edits, an editor listener handles the keyboard action, and the title
 * gets its typography and theme color.
 */
package garteto.palettepicker

import android.view.View
import com.ds.picsart.view.text.PicsartTextField
import com.ds.picsart.view.text.PicsartTextView
import com.tokens.typography.api.FontWights
import com.tokens.typography.api.Typography
import garteto.colortokens.ColorModule
import garteto.palette3.PaletteView
import garteto.textwatcher.TextWatcherAdapter
import garteto.typography.TypographyModel
import androidx.appcompat.app.AlertDialog
import picsart.colorpickerviews.R
import picsart.colorpickerviews.carousel.CarouselView

class DialogSetupHandler(val appView: View,
                         val nameView: PicsartTextView,
                         val colorsAdapter: PaletteView,
                         val panel: Panel,
                         val carousel: CarouselView
) : Function2<View, AlertDialog, Unit> {

    override fun invoke(dialogView: View, dialog: AlertDialog) {
        val positiveButton = dialogView.findViewById<PicsartTextView>(R.id.palette_name_add_btn)

        val hasName = nameView.text.isNotEmpty()

        // An empty name view opens the dialog with the add button disabled.
        positiveButton.isEnabled = hasName

        dialogView.findViewById<PicsartTextField>(R.id.palette_name_txt_input).apply {
            val textColor = ColorModule.textColors.primary.getColor(panel.theme())

            // The text is set before the watcher is attached below, so filling in the current name
            // does not reach the watcher.
            setText(nameView.text)

            setTextColor(textColor)
            setHintTextColor(textColor)

            addTextChangedListener(TextWatcherAdapter(positiveButton, 1))

            setOnEditorActionListener(PaletteNameEditorListener(
                    panel, dialog, nameView, colorsAdapter, appView, carousel))
        }

        dialogView.findViewById<PicsartTextView>(R.id.title).run {
            setTypographyApiModel(TypographyModel(Typography.T5, FontWights.SEMI_BOLD))
            setTextColor(ColorModule.textColors.secondary.getColor(panel.theme()))
        }
    }
}
