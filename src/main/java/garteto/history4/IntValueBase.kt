package garteto.history4

import android.os.Parcelable

/** A step of a tool's history: the [data] it holds, and the form it is saved in. */
abstract class IntValueBase<T : Parcelable> {
    lateinit var data: T

    constructor(value: T) {
        data = value
    }

    /** A step restored from the saved state that [serialize] made. */
    @Suppress("UNCHECKED_CAST")
    constructor(saved: Any?) {
        data = saved as T
    }

    abstract fun serialize(): Parcelable
}
