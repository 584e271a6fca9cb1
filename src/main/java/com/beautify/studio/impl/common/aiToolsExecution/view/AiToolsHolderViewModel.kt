package com.beautify.studio.impl.common.aiToolsExecution.view

import android.graphics.Bitmap
import android.graphics.Matrix
import androidx.lifecycle.ViewModel
import androidx.lifecycle.MutableLiveData

/**
 * The state of the screen that holds an AI tool: the events of its online tool, and the bitmap that it shows with
 * the matrix that places it.
 */
class AiToolsHolderViewModel : ViewModel() {
    private val onlineToolEvents = MutableLiveData<Any?>()
    val bitmap = MutableLiveData<Bitmap>()
    val matrix = Matrix()

    fun onlineToolEvents(): MutableLiveData<Any?> = onlineToolEvents

    /** Shows [bitmap], placed by [matrix]. */
    fun updateBitmap(bitmap: Bitmap, matrix: Matrix) {
        this.matrix.set(matrix)
        this.bitmap.setValue(bitmap)
    }
}
