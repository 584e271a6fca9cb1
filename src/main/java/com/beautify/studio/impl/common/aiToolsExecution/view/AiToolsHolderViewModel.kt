package com.beautify.studio.impl.common.aiToolsExecution.view

import android.graphics.Bitmap
import android.graphics.Matrix
import androidx.lifecycle.ViewModel
import androidx.lifecycle.s

/**
 * The state of the screen that holds an AI tool: the events of its online tool, and the bitmap that it shows with
 * the matrix that places it.
 */
class AiToolsHolderViewModel : ViewModel() {
    private val onlineToolEvents = s<Any?>()
    val bitmap = s<Bitmap>()
    val matrix = Matrix()

    fun onlineToolEvents(): s<Any?> = onlineToolEvents

    /** Shows [bitmap], placed by [matrix]. */
    fun updateBitmap(bitmap: Bitmap, matrix: Matrix) {
        this.matrix.set(matrix)
        this.bitmap.i(bitmap)
    }
}
