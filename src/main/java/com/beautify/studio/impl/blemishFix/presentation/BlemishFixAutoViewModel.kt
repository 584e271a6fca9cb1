package com.beautify.studio.impl.blemishFix.presentation

import androidx.lifecycle.MutableLiveData

/** The automatic blemish fix's state, as its screen observes it. */
class BlemishFixAutoViewModel {
    @JvmField
    val state = MutableLiveData<Any?>()
}
