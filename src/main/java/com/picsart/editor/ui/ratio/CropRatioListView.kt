package com.picsart.editor.ui.ratio

import android.content.Context
import android.util.AttributeSet

/** The crop tool's row of ratios: while the crop is locked, tapping a ratio selects nothing. */
class CropRatioListView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : RatioListView(context, attrs) {

    private var lockedStateChangeListener: ((Boolean) -> Unit)? = null

    /** Locks the ratios or frees them, and tells the listener when that changes. */
    fun setLocked(locked: Boolean) {
        if (ratioAdapter.isSelectionLocked == locked) return
        ratioAdapter.isSelectionLocked = locked
        lockedStateChangeListener?.invoke(locked)
    }

    fun setOnLockedStateChangeListener(listener: (Boolean) -> Unit) {
        lockedStateChangeListener = listener
    }
}
