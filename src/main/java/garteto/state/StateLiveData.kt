package garteto.state

import androidx.lifecycle.MutableLiveData

/**
 * Live data that holds a screen's current state.
 */
class StateLiveData<T> : MutableLiveData<T>()
