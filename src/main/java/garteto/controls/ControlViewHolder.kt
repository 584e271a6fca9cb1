package garteto.controls

import android.view.View

/** Holds a tool's control view. */
class ControlViewHolder(val controlView: View?)
