package com.beautify.studio.impl.common.presentation

import garteto.storage.KeyValueStore

/**
 * The base of the beautify tools' view models: [stateHandle] keeps the tool's values (slider positions, flags) by key;
 * [stateStore] is the same store.
 */
open class BeautifyBaseViewModel(@JvmField val stateHandle: KeyValueStore) {
    @JvmField
    val stateStore: KeyValueStore = stateHandle
}
