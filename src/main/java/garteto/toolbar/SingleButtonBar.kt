/*
 * Inflates the sequence adding layout, which must hold one add_element ImageButton. It wraps the
 * root LinearLayout and that button in a DeviceIdProvider stored as binding. The only behaviour
 * wired up is one click listener on that button, built from this bar and a number.
 */
package garteto.toolbar

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageButton
import android.widget.LinearLayout
import garteto.databinding.DeviceIdProvider
import garteto.sequence.NoneItemClickListener

class SingleButtonBar(context: Context) : BaseToolbarView(context) {

    val binding: DeviceIdProvider

    init {
        val view = LayoutInflater.from(context).inflate(R.layout.sequence_adding_toolbar, this, false)
        addView(view)
        val imageButton1 = (view.findViewById(R.id.add_element) as ImageButton?) ?: view.missing(R.id.add_element)
        val linearLayout = view as LinearLayout
        binding = DeviceIdProvider(linearLayout, imageButton1)
        // The listener gets this bar rather than the button, so it has access to the public
        // binding and itemClickListener.
        imageButton1.setOnClickListener(NoneItemClickListener(this, 16))
    }

    companion object {
        private val encoded: ShortArray = shortArrayOf(
            9741, 9729, 9728, 9754, 9739, 9750, 9754, 4653, 4650, 4642, 4648, 4645, 4656, 4641,
            4716, 4714, 4714, 4714, 4717, 8852, 8880, 8874, 8874, 8880, 8887, 8894, 8953, 8875, 8892, 8872, 8876, 8880,
            8875, 8892, 8893, 8953, 8879, 8880, 8892, 8878, 8953, 8878, 8880, 8877, 8881, 8953, 8848, 8861, 8931, 8953
        )

        // XOR-decodes the slice [start, end) of [encoded] with the given key
        private fun decode(start: Int, end: Int, key: Int): String {
            val chars = CharArray(end - start)

            for (i in 0 until end - start) {
                chars[i] = (encoded[start + i].toInt() xor key).toChar()
            }

            return String(chars)
        }

        /**
         * Thrown from the elvis branch in init. decode(19, 50, 8921) builds the 31-character
         * prefix placed before the missing id's resource name.
         */
        private fun View.missing(viewId: Int): Nothing =
            throw NullPointerException(decode(19, 50, 8921) + this.resources.getResourceName(viewId))
    }
}
