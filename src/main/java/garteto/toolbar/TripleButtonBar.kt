/*
 * Inflates the shape editing layout into itself, requires info, redo and undo ImageButtons, and
 * stores them with the root LinearLayout in a TripleButtonBinding. Each button is then passed to
 * ClickBinder.bindTo with a handler built from this bar and a number; undo and info both get 24. A
 * failed lookup throws from missing, which takes its message prefix from the end of an 80-entry
 * table.
 */
package garteto.toolbar

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageButton
import android.widget.LinearLayout
import garteto.databinding.TripleButtonBinding
import garteto.shape.RelightCallback
import garteto.clicks.NoneClickHandler
import garteto.editing.TripleFirstClickHandler
import garteto.viewext.ClickBinder

class TripleButtonBar(context: Context) : BaseToolbarView(context) {
    val binding: TripleButtonBinding

    init {
        val rootView =
            LayoutInflater.from(context).inflate(R.layout.shape_editing_toolbar, this, false)
        addView(rootView)
        val imageButton = (rootView.findViewById(R.id.info) as ImageButton?) ?: rootView.missing(R.id.info)
        val imageButton2 =
            (rootView.findViewById(R.id.redo) as ImageButton?) ?: rootView.missing(R.id.redo)
        val imageButton3 =
            (rootView.findViewById(R.id.undo) as ImageButton?) ?: rootView.missing(R.id.undo)
        // The binding needs the root as a LinearLayout, so a different root type fails here after
        // all three lookups have passed.
        val linearLayout = rootView as LinearLayout

        binding = TripleButtonBinding(linearLayout, imageButton, imageButton2, imageButton3)
        ClickBinder.bindTo(imageButton3, RelightCallback(this, 24))
        ClickBinder.bindTo(imageButton2, NoneClickHandler(this, 18))
        ClickBinder.bindTo(imageButton, TripleFirstClickHandler(this, 24))
    }

    companion object {
        private val encoded: ShortArray = shortArrayOf(
            58, 54, 55, 45, 60, 33, 45, 5484, 5483, 5475, 5481, 5476, 5489, 5472, 5421, 5419, 5419,
            5419, 5420, 6618, 6605, 6604, 6604, 6615, 6614, 6637, 6614, 6620, 6615, 6017, 6038, 6039, 6039, 6028, 6029,
            6065, 6022, 6023, 6028, 774, 785, 784, 784, 779, 778, 813, 778, 770, 779, 8047, 8011, 8017, 8017, 8011,
            8012, 8005, 7938, 8016, 8007, 8019, 8023, 8011, 8016, 8007, 8006, 7938, 8020, 8011, 8007, 8021, 7938, 8021,
            8011, 8022, 8010, 7938, 8043, 8038, 7960, 7938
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
         * decode(49, 80, 7970) yields 31 characters, joined with the resource name of the id that
         * findViewById could not find.
         */
        private fun View.missing(viewId: Int): Nothing =
            throw NullPointerException(decode(49, 80, 7970) + this.resources.getResourceName(viewId))

    }
}
