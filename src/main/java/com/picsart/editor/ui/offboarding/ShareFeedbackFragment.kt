package com.picsart.editor.ui.offboarding

import androidx.fragment.app.Fragment

/** The editor's leaving screen that asks to share feedback; its configuration is null until it is given one. */
open class ShareFeedbackFragment : Fragment() {
    @JvmField
    var screenConfig: ScreenConfig? = null

    /** The screen's texts: its button's text. */
    class ScreenConfig(@JvmField val buttonText: String?)
}
