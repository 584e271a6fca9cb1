package com.beautify.studio.impl.blemishFix.presentation

import com.beautify.studio.impl.common.presentation.BeautifyBaseFragment

/** The blemish fix tool's screen, which holds its automatic and manual screens. */
class BlemishFixHolderFragment : BeautifyBaseFragment() {
    companion object {
        /** Read to make sure the class is set up before its screens are made. */
        @JvmField
        val stable = 0
    }
}
