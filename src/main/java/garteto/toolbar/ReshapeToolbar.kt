/*
 * Inflates the reshape toolbar layout into itself and requires four image buttons: zoom in, zoom
 * out, magnet and non-magnet. It keeps them with the root LinearLayout in reshapeBinding. The
 * buttons get no fields of their own, so after init they are reachable only through the binding.
 * Three buttons get click listeners and the magnet button gets a touch listener. Each listener is
 * built from this toolbar and a number.
 */
package garteto.toolbar

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageButton
import android.widget.LinearLayout
import garteto.databinding.ReshapeToolbarBinding
import garteto.reshape.ReshapeButtonListener
import garteto.handlers.ReshapeSecondButtonListener
import garteto.touch.ReshapeTouchListener
import garteto.zoom.ReshapeFirstButtonListener

class ReshapeToolbar(context: Context) : BaseToolbarView(context) {

    val reshapeBinding: ReshapeToolbarBinding

    init {
        val view = LayoutInflater.from(context).inflate(R.layout.reshape_toolbar, this, false)
        // With attachToRoot false, inflate does not add the layout, so it is attached here before
        // the lookups.
        addView(view)
        val imageButton1 = (view.findViewById(R.id.button_zoom_in) as ImageButton?) ?: view.missing(R.id.button_zoom_in)
        val imageButton2 = (view.findViewById(R.id.button_zoom_out) as ImageButton?) ?: view.missing(R.id.button_zoom_out)
        val imageButton3 = (view.findViewById(R.id.reshape_magnet) as ImageButton?) ?: view.missing(R.id.reshape_magnet)
        val imageButton4 = (view.findViewById(R.id.reshape_non_magnet) as ImageButton?) ?: view.missing(R.id.reshape_non_magnet)
        val linearLayout = view as LinearLayout
        reshapeBinding = ReshapeToolbarBinding(linearLayout, imageButton1, imageButton2, imageButton3, imageButton4)
        imageButton4.setOnClickListener(ReshapeButtonListener(this, 14))
        imageButton2.setOnClickListener(ReshapeSecondButtonListener(this, 15))
        // Unlike the other three, this button gets a touch listener, so it receives raw motion
        // events rather than completed clicks.
        imageButton3.setOnTouchListener(ReshapeTouchListener(this, 1))
        imageButton1.setOnClickListener(ReshapeFirstButtonListener(this, 21))
    }

    companion object {
        private val encoded: ShortArray = shortArrayOf(
            1183, 1171, 1170, 1160, 1177, 1156, 1160, 9797, 9794, 9802, 9792, 9805, 9816, 9801,
            9732, 9730, 9730, 9730, 9733, 2461, 2489, 2467, 2467, 2489, 2494, 2487, 2544, 2466, 2485, 2465, 2469, 2489,
            2466, 2485, 2484, 2544, 2470, 2489, 2485, 2471, 2544, 2471, 2489, 2468, 2488, 2544, 2457, 2452, 2538, 2544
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
         * Any failed lookup ends init here. decode(19, 50, 2512) supplies a 31-character prefix,
         * followed by the full resource name of the missing id.
         */
        private fun View.missing(viewId: Int): Nothing =
            throw NullPointerException(decode(19, 50, 2512) + this.resources.getResourceName(viewId))
    }
}
