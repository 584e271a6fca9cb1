package garteto.layerdraw

/**
 * What the eye layers tell the tool screen: a redraw, and each selection, move or removal of an eye.
 */
interface ToolPanel {
    fun redraw(invalidateAll: Boolean)

    fun onProgressChanged(invalidateAll: Boolean)

    fun notifyEyeChanged(invalidateAll: Boolean)

    fun notifyEyeSelected()

    fun notifyEyeDeselected()

    fun onEyeSelected()

    fun onEyeDeselected()

    fun onEyeRemoved()
}
