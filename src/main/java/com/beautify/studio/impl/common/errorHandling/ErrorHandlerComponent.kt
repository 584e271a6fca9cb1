package com.beautify.studio.impl.common.errorHandling

import androidx.fragment.app.Fragment
import androidx.lifecycle.s
import com.beautify.studio.settings.entity.BeautifyTools
import garteto.analytics3.ToolSelection
import garteto.lazy.LazyValue

/**
 * A tool screen's error handling: the fragment it shows errors over, the tool, and where the tool
 * selection goes.
 */
class ErrorHandlerComponent(
    val fragment: Fragment,
    val tools: BeautifyTools,
    val sink: LazyValue<out s<ToolSelection>>
)
