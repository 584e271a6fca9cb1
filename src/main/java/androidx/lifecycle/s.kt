package androidx.lifecycle

/**
 * Live data that the app sets from the main thread.
 */
open class s<T> : MutableLiveData<T>() {
    // Sets the value and notifies the active observers.
    fun i(value: T) {
        setValue(value)
    }

    // Posts the value to the main thread, where the active observers get it.
    fun l(value: T) {
        postValue(value)
    }

    // Adds the observer for as long as the owner's lifecycle is not destroyed.
    fun e(owner: LifecycleOwner, observer: Observer<in T>) {
        observe(owner, observer)
    }

    // Removes the observers that the owner added.
    fun k(owner: LifecycleOwner) {
        removeObservers(owner)
    }

    // How many observers are active now.
    val c: Int
        get() = mActiveCount
}
