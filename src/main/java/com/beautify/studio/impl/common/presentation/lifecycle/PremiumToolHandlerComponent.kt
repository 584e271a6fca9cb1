package com.beautify.studio.impl.common.presentation.lifecycle

import androidx.fragment.app.Fragment
import com.beautify.studio.settings.entity.BeautifyTools
import garteto.relight2.PremiumToolParams

/**
 * Handles a premium tool on its screen: the tool, where it was opened from ([toolSource], [subSource]), what runs
 * once it may be used, and its parameters.
 */
class PremiumToolHandlerComponent(
    val fragment: Fragment,
    val tool: BeautifyTools,
    val toolSource: String,
    val subSource: String,
    val onUnlocked: Function0<*>,
    val params: PremiumToolParams
)
