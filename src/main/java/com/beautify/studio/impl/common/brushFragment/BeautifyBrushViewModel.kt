package com.beautify.studio.impl.common.brushFragment

import android.graphics.Bitmap
import androidx.lifecycle.MutableLiveData
import com.beautify.studio.impl.common.presentation.BeautifyBaseViewModel
import garteto.layerdraw.BrushStrokeState
import garteto.storage.KeyValueStore

/**
 * A brush tool's view model: the stroke layer being painted (null before the tool draws one), the
 * bitmap last applied from it, and resultLiveData, told each time a result is applied.
 */
open class BeautifyBrushViewModel(stateHandle: KeyValueStore) : BeautifyBaseViewModel(stateHandle) {
    var brushStroke: BrushStrokeState? = null

    var appliedBitmap: Bitmap? = null

    val resultLiveData: MutableLiveData<Unit> = MutableLiveData()

    /** Takes bitmap as the tool's result; the photo now differs from the one opened. */
    fun applyBitmap(bitmap: Bitmap) {
        appliedBitmap = bitmap
        notifyChanged(true)
    }
}
