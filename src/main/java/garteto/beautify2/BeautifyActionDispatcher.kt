/*
 * Records a beautify save in two steps. It passes relight analytics and event parameters to
 * ImageProcessor with a kind-0 ToolLambda bound to this dispatcher and the tool. It then sends a
 * BeautifyAnalyticsEvent marked Save to the event sink.
 */
package garteto.beautify2

import com.beautify.studio.impl.main.viewmodel.BeautifyApplyAction
import com.beautify.studio.settings.entity.BeautifyTools
import garteto.beautifyanalytics.AnalyticsEventParams
import garteto.export.EditingAnalytics
import garteto.relight3.EditorEventLogger
import garteto.relight3.RelightAnalytics
import garteto.v4.BeautifyAnalyticsEvent
import garteto.processing.ImageProcessor
import garteto.analytics.EventSink

class BeautifyActionDispatcher(
    val eventSink: EventSink,
    val toolNames: ArrayList<String>,
    val applier: EditorEventLogger,
) {
    fun save(
        tools: BeautifyTools,
        editingAnalytics: EditingAnalytics,
        flag: Boolean,
        relightAnalytics: RelightAnalytics?,
        eventParams: AnalyticsEventParams?,
    ) {
        // Kind 0 casts the two values back and calls applier.logAction with this tool and the Save
        // action.
        ImageProcessor.process(relightAnalytics, eventParams, ToolLambda(0, this, tools))

        // toolNames + tools.toolName builds a new list, so toolNames itself is left unchanged;
        // e.g. [A, B] with tool C gives [A, B, C].
        eventSink.send(
            BeautifyAnalyticsEvent(
                editingAnalytics.analyticsParams,
                toolNames + tools.toolName,
                editingAnalytics.editingState,
                BeautifyApplyAction.Save,
                flag,
                tools,
            )
        )
    }
}
