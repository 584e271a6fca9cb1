package garteto.ui.buttons

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout

/** A row of buttons of which one is selected. */
open class ButtonGroup @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : LinearLayout(context, attrs) {

    /** The group's buttons, in order. */
    val buttons: List<GroupButton>
        get() = (0 until childCount).map { getChildAt(it) }.filterIsInstance<GroupButton>()

    /** Lays out and draws the group again. */
    fun refresh() {
        requestLayout()
        invalidate()
    }
}
