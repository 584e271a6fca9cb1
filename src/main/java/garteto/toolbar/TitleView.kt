/*
 * Shows a title string in an inflated layout whose root is a TextView. That root is stored twice
 * in TitleViewBinding, and assigning title pushes the text into it.
 */
package garteto.toolbar

import android.content.Context
import android.view.LayoutInflater
import android.widget.TextView
import garteto.databinding.TitleViewBinding

class TitleView(context: Context) : BaseToolbarView(context) {
    var title: String? = null
        set(value) {
            field = value
            // Assigning null stores null but leaves the TextView showing its previous text.
            if (field != null) {
                binding.title.text = field
            }
        }
    /**
     * title's initial null is stored without running the setter, so declaring title before binding
     * never reads binding early.
     */
    val binding: TitleViewBinding = let {
        val rootView =
            LayoutInflater.from(context).inflate(R.layout.toolbar_title, this, false)
        addView(rootView)
        if (rootView == null) {
            // decode(19, 27, 4372) gives an 8-character message from the last eight entries of the
            // table.
            throw NullPointerException(decode(19, 27, 4372))
        }
        val textView = rootView as TextView
        TitleViewBinding(textView, textView)
    }

    companion object {
        private val encoded: ShortArray = shortArrayOf(
            2947, 2959, 2958, 2964, 2949, 2968, 2964, 6086, 6081, 6089, 6083, 6094, 6107, 6090,
            6023, 6017, 6017, 6017, 6022, 4454, 4475, 4475, 4448, 4418, 4477, 4465, 4451
        )

        // XOR-decodes the slice [start, end) of [encoded] with the given key
        private fun decode(start: Int, end: Int, key: Int): String {
            val chars = CharArray(end - start)

            for (i in 0 until end - start) {
                chars[i] = (encoded[start + i].toInt() xor key).toChar()
            }

            return String(chars)
        }
    }
}
