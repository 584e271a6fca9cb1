package com.picsart.editor.ui.nux

import android.content.Context
import android.widget.FrameLayout

/**
 * The editor's global navigation toolbar shown during onboarding.
 */
class NuxGlobalNavigationToolbar(context: Context) : FrameLayout(context) {
    companion object {
        /** The state that the toolbar starts in. */
        const val DEFAULT_STATE = 0
    }
}
