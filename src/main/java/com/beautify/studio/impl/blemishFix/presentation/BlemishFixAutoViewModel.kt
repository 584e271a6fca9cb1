package com.beautify.studio.impl.blemishFix.presentation

import androidx.lifecycle.s

/** The automatic blemish fix's state, as its screen observes it. */
class BlemishFixAutoViewModel {
    @JvmField
    val state = s<Any?>()
}
