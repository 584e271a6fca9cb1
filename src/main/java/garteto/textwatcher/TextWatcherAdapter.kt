package garteto.textwatcher

import android.text.Editable
import android.text.TextWatcher
import android.view.View

/**
 * Watches a field's text for target; kind 1 enables target while the text is not empty.
 */
class TextWatcherAdapter(val target: View, val kind: Int) : TextWatcher {
    override fun beforeTextChanged(text: CharSequence?, start: Int, count: Int, after: Int) {}

    override fun onTextChanged(text: CharSequence?, start: Int, before: Int, count: Int) {}

    override fun afterTextChanged(text: Editable?) {
        if (kind == 1) {
            target.isEnabled = !text.isNullOrEmpty()
        }
    }
}
