package com.beautify.studio.impl.common.presentation

import garteto.storage.KeyValueStore

/** The base of the beautify tools' view models: [stateHandle] keeps the tool's values (slider positions, flags) by key. */
open class BeautifyBaseViewModel(@JvmField val stateHandle: KeyValueStore)
