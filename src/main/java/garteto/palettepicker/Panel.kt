package garteto.palettepicker

import android.content.Context
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.viewpager2.widget.ViewPager2
import com.ds.picsart.view.text.PicsartTextField
import com.ds.picsart.view.text.PicsartTextView
import com.picsart.extensions.android.show
import garteto.palette3.PaletteView
import picsart.colorpickerviews.R
import picsart.colorpickerviews.carousel.CarouselView
import picsart.colorpickerviews.pickerview.DefaultPickerView

/**
 * The colour picker panel: a pager of its picker page (0) and its palette page (1), the palette
 * being edited (isEditing), the selected palette's id, the carousel's action (baseParams) and the
 * sink that each carousel event goes to.
 */
class Panel(context: Context) : FrameLayout(context) {
    val paletteView = PaletteView(context)
    var viewPager: ViewPager2? = ViewPager2(context)
    val binding: PanelBinding
    var isEditing = false
    var darkMode = false
    var selectedPaletteId: String? = null
    var baseParams: (() -> Unit)? = null
    var eventSink: ((Any) -> Unit)? = null

    init {
        val pickerView = DefaultPickerView(context)
        val pager = viewPager!!
        pager.adapter = PickerPagerAdapter(pickerView, paletteView)
        addView(pager)
        binding = PanelBinding(pager, pickerView)
    }

    /** Whether the panel is dark, which the colour tokens read. */
    fun theme(): Boolean = darkMode

    /** Shows the carousel's title again, which editing a palette hid. */
    fun restoreTitleView(titleView: TextView?) {
        titleView?.show()
    }

    /** Shows the carousel's title again once a palette is added, as restoreTitleView does. */
    fun updateTitle(titleView: TextView?) {
        restoreTitleView(titleView)
    }

    /** The name dialog's confirm: the typed name goes into nameView, and the dialog closes. */
    fun onNameConfirmed(dialog: AlertDialog, nameView: PicsartTextView, colorsAdapter: PaletteView, appView: View, carousel: CarouselView) {
        val field = dialog.findViewById<PicsartTextField>(R.id.palette_name_txt_input)
        if (field != null) {
            nameView.text = field.text.toString()
        }
        dialog.dismiss()
    }
}
