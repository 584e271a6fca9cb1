package com.beautify.studio.impl.blemishFix.presentation

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import com.beautify.studio.impl.common.aiToolsExecution.view.AiToolsHolderViewModel

/**
 * The blemish fix tool's manual (brush) screen.
 */
open class BlemishFixManualFragment : Fragment() {
    /** The view model of the AI tools screen that holds this one, shared through the activity; null while detached. */
    fun aiToolsViewModel(): AiToolsHolderViewModel? =
        activity?.let { ViewModelProvider(it)[AiToolsHolderViewModel::class.java] }
}
