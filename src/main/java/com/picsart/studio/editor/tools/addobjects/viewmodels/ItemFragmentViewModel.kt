package com.picsart.studio.editor.tools.addobjects.viewmodels

import androidx.lifecycle.ViewModel
import androidx.lifecycle.MutableLiveData

/** The state of an added item's screen: each request to draw the item again goes to [invalidations]. */
open class ItemFragmentViewModel : ViewModel() {
    /** Tells the item's view to draw it again; true asks for its whole layer. */
    val invalidations = MutableLiveData<Boolean>()

    fun invalidateItem(wholeLayer: Boolean) {
        invalidations.setValue(wholeLayer)
    }

    companion object {
        // invalidateItem on viewModel, with the arguments whose bits are set in defaults left as they default.
        @JvmStatic
        fun invalidateItem(viewModel: ItemFragmentViewModel, wholeLayer: Boolean, defaults: Int) {
            viewModel.invalidateItem(wholeLayer)
        }
    }
}
