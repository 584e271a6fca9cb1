package com.beautify.studio.impl.common.aiToolsExecution.view

import androidx.fragment.app.Fragment
import com.beautify.studio.impl.common.component.drawerBar.ToolMode
import com.beautify.studio.settings.entity.BeautifyTools
import garteto.relight3.RelightAnalytics
import garteto.beautifyanalytics.AnalyticsPayload

/** The screen that holds an AI tool: its state and the logger of its analytics events. */
class AiToolsHolderFragment : Fragment() {
    private val holderViewModel = HolderViewModel()
    private val eventLogger = EventLogger()

    fun holderViewModel() = holderViewModel

    fun eventLogger(): EventLogger? = eventLogger

    /** The tool's state: its saved values, the mode it is in and its flag. */
    class HolderViewModel {
        val savedState = mutableMapOf<String, Any?>()
        var toolMode: ToolMode? = null
        var toolFlag = false

        fun toolMode() = toolMode
    }

    /** Sends the tool's events: each is kept, in order, with its analytics, payload and tool. */
    class EventLogger {
        val sent = mutableListOf<String>()

        fun sendToolEvent(analytics: RelightAnalytics, detection: Any?, payload: AnalyticsPayload, tool: BeautifyTools) {
            sent += "Tool event for ${tool.toolName}: ${analytics.baseParams}, ${analytics.logger}, ${analytics.tracker}, $payload" +
                (detection?.let { ", $it" } ?: "")
        }

        fun sendEvent(analytics: RelightAnalytics, payload: AnalyticsPayload) {
            sent += "Event: ${analytics.baseParams}, ${analytics.logger}, ${analytics.tracker}, $payload"
        }
    }
}
