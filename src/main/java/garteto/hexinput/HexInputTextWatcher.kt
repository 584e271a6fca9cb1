/*
 * Watches a text field in one of two modes, chosen by mode. In mode 0 it serves a HexInputView: it
 * reports parsed colors as the user types and then strips disallowed characters. Any other mode
 * only enables a FormController's compose button while the field is non-empty. The host is cast to
 * the type the mode needs.
 */
package garteto.hexinput

import android.graphics.Color
import android.text.Editable
import android.text.TextWatcher
import garteto.form.FormController
import picsart.colorpickerviews.hexinput.HexError
import picsart.colorpickerviews.hexinput.HexInputView

class HexInputTextWatcher(val host: Any, val mode: Int) : TextWatcher {
    override fun onTextChanged(text: CharSequence?, start: Int, before: Int, count: Int) {
        when (mode) {
            0 -> {
                with(host as HexInputView) {
                    // Joins the prefix with the new text. With a '#' prefix, for example, 'ff0000'
                    // parses to opaque red.
                    val colorString = "${prefixView.text}$text"
                    try {
                        //String to int color
                        val color: Int = Color.parseColor(colorString)
                        colorChangeCallback?.invoke(color)
                    } catch (e: Exception) {
                        return
                    }
                }
            }
            else -> {}
        }
    }

    override fun beforeTextChanged(text: CharSequence?, start: Int, count: Int, after: Int) {
    }

    override fun afterTextChanged(editable: Editable?) {
        when (mode) {
            0 -> {
                editable?.toString()?.let { input->
                    with(host as HexInputView) {
                        var invalidSymbolFound = false
                        // Overlong input is reported but not trimmed here.
                        if (input.length > 6) onError?.invoke(HexError.WRONG_LENGTH)
                        val filteredInput = StringBuilder()
                        input.forEach {  symbol ->
                            if (allowedSymbols.contains(symbol.lowercaseChar())) {
                                filteredInput.append(symbol)
                            } else {
                                onError?.invoke(HexError.WRONG_SYMBOL)
                                invalidSymbolFound = true
                            }
                        }
                        // The text is only rewritten when something was dropped; for example,
                        // '12g4' becomes '124' with the caret at its end. setText runs this
                        // watcher again, but the cleaned text has no bad symbols, so it stops
                        // there.
                        if (invalidSymbolFound) {
                            val filteredInputString = filteredInput.toString()
                            editText.apply {
                                setText(filteredInputString)
                                setSelection(filteredInputString.length)
                            }
                        }
                    }
                }
            }
            else -> {
                if (editable != null) {
                    (host as FormController).composeView?.button?.isEnabled = editable.isNotEmpty()
                }
            }
        }
    }
}
