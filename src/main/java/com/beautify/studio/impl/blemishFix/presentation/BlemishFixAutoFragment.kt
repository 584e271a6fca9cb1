package com.beautify.studio.impl.blemishFix.presentation

import com.beautify.studio.impl.common.presentation.BeautifyBaseFragment

/** The blemish fix tool's automatic screen. */
class BlemishFixAutoFragment : BeautifyBaseFragment() {
    private val toolViewModel = BlemishFixAutoViewModel()

    fun getViewModel(): BlemishFixAutoViewModel = toolViewModel

    companion object {
        /** Read to make sure the class is set up before its screens are made. */
        @JvmField
        val stable = 0
    }
}
