/*
 * Abstract LinearLayout base for the toolbar views. It holds a nullable itemClickListener that
 * every subclass inherits, plus a private table with a decoder that XORs an index range of it.
 */
package garteto.toolbar

import android.content.Context
import android.widget.LinearLayout
import garteto.listener.ItemClickListener

abstract class BaseToolbarView(context: Context) : LinearLayout(context) {

    var itemClickListener: ItemClickListener? = null

    companion object {
        private val encoded: ShortArray = shortArrayOf(8970, 8966, 8967, 8989, 8972, 8977, 8989)

        // XOR-decodes the slice [start, end) of [encoded] with the given key
        private fun decode(start: Int, end: Int, key: Int): String {
            // The end index must not be below start, because a negative size here throws
            // NegativeArraySizeException.
            val chars = CharArray(end - start)

            for (i in 0 until end - start) {
                chars[i] = (encoded[start + i].toInt() xor key).toChar()
            }

            return String(chars)
        }
    }
}
