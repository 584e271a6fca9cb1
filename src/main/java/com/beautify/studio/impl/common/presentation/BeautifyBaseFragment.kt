package com.beautify.studio.impl.common.presentation

import androidx.fragment.app.Fragment
import com.beautify.studio.settings.entity.BeautifyTools

/** The base of the beautify tools' screens: [sharedViewModel] is the editor's state that the tools share, null until the editor hands it over. */
open class BeautifyBaseFragment : Fragment() {
    var sharedViewModel: BeautifySharedViewModel? = null

    fun sharedViewModel(): BeautifySharedViewModel? = sharedViewModel

    /** The tool that this screen is; null for a screen of no tool. */
    var tools: BeautifyTools? = null

    fun tools(): BeautifyTools? = tools
}
