package garteto.colorpicker

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.fragment.app.Fragment
import garteto.colorviews.RecentColorHolder
import picsart.colorpickerviews.hexinput.HexInputView

/** The colour settings sheet: its picker, with the hex field and the recent colours. */
class ColorSettingsSheet : Fragment() {
    lateinit var binding: Binding

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val context = inflater.context
        val picker = PickerView(RecentColorHolder(context), HexInputView(context))
        binding = Binding(picker)
        return LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            addView(picker.recentColorView)
            addView(picker.hexInputView)
        }
    }

    class Binding(@JvmField val pickerView: PickerView)

    /** The picker's views: the recent colours and the hex field. */
    class PickerView(@JvmField val recentColorView: View, @JvmField val hexInputView: HexInputView)
}
