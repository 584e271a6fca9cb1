/*
 * Inflates the final editing toolbar layout into itself and exposes its save, info, redo and undo
 * buttons as fields, with no binding object. Each lookup either returns an ImageButton or throws
 * through missing. The four buttons are then passed one at a time to ClickBinder.bindTo, each with
 * a handler built from this toolbar and a distinct number. Here missing reads its message from a
 * 75-entry table, starting at index 44.
 */
package garteto.toolbar

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageButton
import android.widget.LinearLayout
import garteto.actions.CallbackDispatcher
import garteto.handlers.BlueCircleClickHandler
import garteto.actions.InfoClickHandler
import garteto.events.ActionDispatcher
import garteto.viewext.ClickBinder

class SaveToolbar(context: Context) : BaseToolbarView(context) {


    val infoButton: ImageButton
    val redoButton: ImageButton
    val saveButton: ImageButton
    val undoButton: ImageButton

    init {
        val rootView =
            LayoutInflater.from(context).inflate(R.layout.final_editing_toolbar, this, false)
        addView(rootView)
        val imageButton1 =
            (rootView.findViewById(R.id.action_mode_save_new) as ImageButton?) ?: rootView.missing(R.id.action_mode_save_new)
        val imageButton2 =
            (rootView.findViewById(R.id.info) as ImageButton?) ?: rootView.missing(R.id.info)
        val imageButton3 =
            (rootView.findViewById(R.id.redo) as ImageButton?) ?: rootView.missing(R.id.redo)
        val imageButton4 =
            (rootView.findViewById(R.id.undo) as ImageButton?) ?: rootView.missing(R.id.undo)
        // The root view is required to be a LinearLayout
        rootView as LinearLayout
        // Fields are assigned only after all four lookups and the root cast have passed.
        this.saveButton = imageButton1
        this.infoButton = imageButton2
        this.redoButton = imageButton3
        this.undoButton = imageButton4
        // Each handler receives this toolbar rather than the button, so it can reach the button
        // fields and itemClickListener.
        ClickBinder.bindTo(this.undoButton, CallbackDispatcher(this, 27))
        ClickBinder.bindTo(this.redoButton, BlueCircleClickHandler(this, 21))
        ClickBinder.bindTo(this.infoButton, InfoClickHandler(this, 15))
        ClickBinder.bindTo(this.saveButton, ActionDispatcher(this, 23))
    }

    companion object {
        private val encoded: ShortArray = shortArrayOf(
            7502, 7490, 7491, 7513, 7496, 7509, 7513, 581, 594, 595, 595, 584, 585, 626, 585, 579,
            584, 4485, 4498, 4499, 4499, 4488, 4489, 4533, 4482, 4483, 4488, 4298, 4317, 4316, 4316, 4295, 4294, 4321,
            4294, 4302, 4295, 3726, 3736, 3714, 3775, 3725, 3738, 3721, 6880, 6852, 6878, 6878, 6852, 6851, 6858, 6797,
            6879, 6856, 6876, 6872, 6852, 6879, 6856, 6857, 6797, 6875, 6852, 6856, 6874, 6797, 6874, 6852, 6873, 6853,
            6797, 6884, 6889, 6807, 6797
        )

        /**
         * decode(44, 75, 6829) reads the 31 entries from index 44 to the end of the 75-entry
         * table.
         */
        private fun View.missing(viewId: Int): Nothing =
            throw NullPointerException(decode(44, 75, 6829) + this.resources.getResourceName(viewId))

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
