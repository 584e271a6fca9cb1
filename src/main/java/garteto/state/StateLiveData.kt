package garteto.state

import androidx.lifecycle.s

/**
 * Live data that holds a screen's current state.
 */
class StateLiveData<T> : s<T>()
