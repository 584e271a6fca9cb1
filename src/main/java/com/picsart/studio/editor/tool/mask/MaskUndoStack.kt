package com.picsart.studio.editor.tool.mask

import android.graphics.Bitmap

/** The mask tool's own undo steps, the masks drawn before each stroke. */
class MaskUndoStack {
    val steps: MutableList<Bitmap> = ArrayList()

    // Drops every step.
    fun reset() {
        steps.clear()
    }
}
