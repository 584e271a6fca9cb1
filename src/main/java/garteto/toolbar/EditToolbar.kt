/*
 * Builds the edit toolbar by inflating a layout into itself and looking up its brush, info, redo
 * and undo buttons by id. It wraps the root and the four buttons in an EditToolbarBinding. Every
 * lookup must succeed, or construction stops with a NullPointerException from missing. That
 * message joins decoded text with the view's resource name. Once the fields are set, each button
 * gets its own click listener, built from this toolbar and a distinct number.
 */
package garteto.toolbar

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageButton
import android.widget.LinearLayout
import garteto.databinding.EditToolbarBinding
import garteto.brush.BrushClickListener
import garteto.info.InfoClickListener
import garteto.tool.ClickHandler
import garteto.undo.UndoClickListener

class EditToolbar(context: Context) : BaseToolbarView(context) {


    val binding: EditToolbarBinding
    val brushButton: ImageButton
    val infoButton: ImageButton
    val redoButton: ImageButton
    val undoButton: ImageButton

    init {
        val rootView =
            LayoutInflater.from(context)
                .inflate(R.layout.shape_creating_toolbar, this, false)
        // Inflating with this as parent but attachToRoot false gives the root layout params from
        // this LinearLayout without attaching it, so addView attaches it here.
        addView(rootView)
        val imageButton1 =
            (rootView.findViewById(R.id.create_brush) as ImageButton?) ?: rootView.missing(R.id.create_brush)
        val imageButton2 =
            (rootView.findViewById(R.id.info) as ImageButton?) ?: rootView.missing(R.id.info)
        val imageButton3 =
            (rootView.findViewById(R.id.redo) as ImageButton?) ?: rootView.missing(R.id.redo)
        val imageButton4 =
            (rootView.findViewById(R.id.undo) as ImageButton?) ?: rootView.missing(R.id.undo)
        // The inflated root must itself be a LinearLayout, or this cast throws ClassCastException
        // before any field or listener is set.
        val linearLayout = rootView as LinearLayout
        this.binding = EditToolbarBinding(linearLayout, imageButton1, imageButton2, imageButton3, imageButton4)
        this.brushButton = imageButton1
        this.infoButton = imageButton2
        this.redoButton = imageButton3
        this.undoButton = imageButton4
        this.undoButton.setOnClickListener(UndoClickListener(this, 22))
        this.redoButton.setOnClickListener(ClickHandler(this, 12))
        this.brushButton.setOnClickListener(BrushClickListener(this, 20))
        this.infoButton.setOnClickListener(InfoClickListener(this, 25))
    }

    companion object {
        private val encoded: ShortArray = shortArrayOf(
            4086, 4090, 4091, 4065, 4080, 4077, 4065, 87, 80, 88, 82, 95, 74, 91, 22, 16, 16, 16,
            23, 7441, 7477, 7471, 7471, 7477, 7474, 7483, 7548, 7470, 7481, 7469, 7465, 7477, 7470, 7481, 7480, 7548,
            7466, 7477, 7481, 7467, 7548, 7467, 7477, 7464, 7476, 7548, 7445, 7448, 7526, 7548
        )

        /**
         * Returns Nothing, so the elvis branch type-checks as ImageButton. decode(19, 50, ...)
         * takes the last 31 entries of the 50-entry table as the message prefix.
         */
        private fun View.missing(viewId: Int): Nothing =
            throw NullPointerException(decode(19, 50, 7516) + this.resources.getResourceName(viewId))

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
