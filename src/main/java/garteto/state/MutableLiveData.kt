package garteto.state

/** The app's settable live data (androidx.lifecycle.s) under the name that this package's users import. */
typealias MutableLiveData<T> = androidx.lifecycle.s<T>
