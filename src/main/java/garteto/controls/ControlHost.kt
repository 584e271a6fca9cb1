package garteto.controls

import garteto.toolhelper.ToolHelperState

/** A tool's controls state that hosts its control view, once shown. */
class ControlHost : ToolHelperState {
    @JvmField
    var controlViewHolder: ControlViewHolder? = null
}
