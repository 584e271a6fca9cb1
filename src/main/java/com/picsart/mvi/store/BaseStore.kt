package com.picsart.mvi.store

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

/**
 * A screen's store: it takes intents of type [I], holds a state of type [S] that its screen reads from [state], and
 * sends effects of type [E].
 */
open class BaseStore<I, S, E>(initialState: S) {
    val state: StateFlow<S> = MutableStateFlow(initialState)
}
