package garteto.palettepicker

import android.view.View
import picsart.colorpickerviews.pickerview.DefaultPickerView

/** The views of the colour picker panel: its root and its picker page. */
class PanelBinding(val root: View, val pickerView: DefaultPickerView)
