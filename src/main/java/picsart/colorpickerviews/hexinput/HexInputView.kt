package picsart.colorpickerviews.hexinput

import android.content.Context
import android.util.AttributeSet
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import garteto.hexinput.HexInputTextWatcher
import java.util.Locale

/**
 * A hex colour field: the fixed "#" prefix and the field that holds the digits. Each colour that the
 * typed digits parse to goes to colorChangeCallback; a wrong length or symbol goes to onError.
 */
class HexInputView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : LinearLayout(context, attrs) {

    val prefixView: TextView = TextView(context).apply { text = "#" }
    val editText: EditText = EditText(context)
    val allowedSymbols: Set<Char> = "0123456789abcdef".toSet()

    var colorChangeCallback: ((Int) -> Unit)? = null
    var onError: ((HexError) -> Unit)? = null

    init {
        orientation = HORIZONTAL
        addView(prefixView)
        addView(editText)
        editText.addTextChangedListener(HexInputTextWatcher(this, 0))
    }

    /** Shows [color]'s six hex digits in the field. */
    fun setColor(color: Int) {
        editText.setText(String.format(Locale.US, "%06x", color and 0xFFFFFF))
    }
}
