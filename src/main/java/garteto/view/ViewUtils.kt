package garteto.view

import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView

/**
 * Reads a view tree for the analytics: a view's parent and children, its shown text and description,
 * and the kinds of view it is as bits.
 */
object ViewUtils {
    const val CLICKABLE = 1
    const val TEXT = 2
    const val INPUT = 4
    const val BUTTON = 8
    const val IMAGE = 16
    const val GROUP = 32

    @JvmStatic
    fun getParentView(view: View): View? = view.parent as? View

    @JvmStatic
    fun getChildren(view: View): List<View> {
        if (view !is ViewGroup) {
            return emptyList()
        }
        return (0 until view.childCount).map { view.getChildAt(it) }
    }

    /** The text a TextView shows; empty for any other view. */
    @JvmStatic
    fun getText(view: View): String = (view as? TextView)?.text?.toString() ?: ""

    @JvmStatic
    fun getDescription(view: View): String = view.contentDescription?.toString() ?: ""

    /** The kinds of view this is, as the bits above. */
    @JvmStatic
    fun getViewType(view: View): Int {
        var type = 0
        if (view.isClickable) type = type or CLICKABLE
        if (view is TextView) type = type or TEXT
        if (view is EditText) type = type or INPUT
        if (view is Button) type = type or BUTTON
        if (view is ImageView) type = type or IMAGE
        if (view is ViewGroup) type = type or GROUP
        return type
    }
}
