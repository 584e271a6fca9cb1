package com.beautify.studio.impl.skinTone.presentation

import android.graphics.Bitmap
import androidx.lifecycle.MutableLiveData
import com.beautify.studio.impl.common.component.drawerBar.ToolMode
import com.beautify.studio.impl.common.errorHandling.ToolErrorMapper
import garteto.analytics3.ToolSelection

/**
 * The skin tone tool's state: the mode it is in, the errors it shows (made by its error mapper) and the photo with
 * the tone applied.
 */
class SkinToneViewModel(errorMapper: ToolErrorMapper) {
    val toolState = ToolState()
    val errorHandling = ErrorHandling(errorMapper)
    val errors = MutableLiveData<ToolSelection>()
    val result = MutableLiveData<Bitmap>()

    fun showError(error: ToolSelection) {
        errors.postValue(error)
    }

    fun applyBitmap(bitmap: Bitmap) {
        result.postValue(bitmap)
    }

    /** The mode the tool is in: automatic until the user takes the brush. */
    class ToolState {
        private var toolMode = ToolMode.AUTO

        fun getToolMode(): ToolMode = toolMode

        fun setToolMode(mode: ToolMode) {
            toolMode = mode
        }
    }

    class ErrorHandling(val errorMapper: ToolErrorMapper)
}
