package androidx.lifecycle

/**
 * Live data that the app sets from the main thread.
 */
open class s<T> : MutableLiveData<T>() {
    // Sets the value and notifies the active observers.
    fun i(value: T) {
        setValue(value)
    }
}
