package garteto.feedback

import com.ds.picsart.view.button.PicsartButton

/** Holds a feedback screen's button. */
class ButtonHolder(@JvmField val button: PicsartButton)
