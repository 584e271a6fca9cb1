package com.picsart.studio.editor.tool.removebackground.main

import androidx.lifecycle.ViewModel
import androidx.lifecycle.MutableLiveData

/** The remove-background tool's state; [applyState] shows a state, [currentState] is the one shown. */
class RemoveBackgroundViewModel : ViewModel() {
    val state = MutableLiveData<Any?>()

    fun currentState(): Any? = state.value

    fun applyState(state: Any?) {
        this.state.setValue(state)
    }
}
