package garteto.widget

import android.util.TypedValue
import android.widget.TextView
import androidx.core.widget.TextViewCompat

/** Text view helpers of the design system. */
object ViewCompatHelper {
    /** Sets the distance between the baselines of [view]'s lines to [lineHeight] sp. */
    @JvmStatic
    fun setLineHeight(view: TextView, lineHeight: Float) {
        val px = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, lineHeight, view.resources.displayMetrics)
        TextViewCompat.setLineHeight(view, Math.round(px))
    }
}
