package com.beautify.studio.impl.common.presentation

import androidx.lifecycle.y
import garteto.storage.KeyValueStore

/**
 * The base of the beautify tools' view models: [stateHandle] keeps the tool's values (slider positions, flags) by key
 * ([stateStore] is the same store), [savedState] the tool's objects while it is open; [notifyChanged] tells the screen
 * that the tool's state changed.
 */
open class BeautifyBaseViewModel(@JvmField val stateHandle: KeyValueStore) {
    @JvmField
    val stateStore: KeyValueStore = stateHandle

    @JvmField
    val savedState = SavedState()

    /** Whether the tool's state differs from the photo as it was opened. */
    var hasChanges = false
        protected set

    /** Told of each change of the tool's state. */
    var onChanged: () -> Unit = {}

    fun notifyChanged(changed: Boolean) {
        hasChanges = changed
        onChanged()
    }

    /** The tool's objects by key, kept while the tool is open (the saved state's [c] and [h] under their full names). */
    class SavedState : y() {
        fun get(key: String): Any? = c(key)

        fun set(value: Any?, key: String) = h(value, key)
    }
}
