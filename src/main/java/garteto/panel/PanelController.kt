package garteto.panel

import android.view.View

/** Puts a tool's panel into its screen and takes it out again. */
interface PanelController {
    /** Shows the panel in the container [containerId] of [view]. */
    fun attachPanel(containerId: Int, view: View)

    /** Takes the panel out and lets go of its views. */
    fun clear()
}
