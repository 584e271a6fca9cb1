/*
 * Sends an analytics event when a beautify tool's export step ends, built from the holding
 * fragment's state and the shared editor image. Each call assembles an EventRecord (tool name,
 * time since a start stamp kept in saved state, tablet flag, action flags, initial counts) and an
 * ImageSize, then chooses between a tool event and a plain event. Both branches send a payload
 * that merges the call's params with the override's events.
 */
package garteto.S4

import com.beautify.studio.impl.common.aiToolsExecution.view.AiToolsHolderFragment
import com.beautify.studio.impl.common.component.drawerBar.ToolMode
import com.beautify.studio.impl.common.presentation.BeautifySharedViewModel
import com.beautify.studio.settings.entity.BeautifyTools
import garteto.util.BooleanUtils
import garteto.relight3.RelightAnalytics
import garteto.device.TabletChecker
import garteto.beautifyanalytics.ActionFlags
import garteto.beautifyanalytics.AnalyticsPayload
import garteto.beautifyanalytics.EditActionCounts
import garteto.beautifyanalytics.EventRecord
import garteto.beautifyanalytics.ImageSize

class ExportToolAction(
    val tool: BeautifyTools,
    val fragment: AiToolsHolderFragment,
    val initialParams: EditActionCounts,
    val paramsOverride: AnalyticsPayload?
) : Function4<BeautifySharedViewModel, Boolean, Boolean, AnalyticsPayload, Unit?> {
    override fun invoke(
        editorSharedViewModel: BeautifySharedViewModel,
        isAutoSave: Boolean,
        hasSucceeded: Boolean,
        params: AnalyticsPayload
    ): Unit? = with(fragment) {
        val toolName = tool.toolName
        // A missing saved-state entry counts as 0, so the elapsed time then equals the current
        // epoch milliseconds; an entry that is not a Long makes the cast throw.
        val timeElapsed = System.currentTimeMillis() -
                (holderViewModel().savedState.get(decodeString(31, 50, 16992)) as Long? ?: 0L)
        val isTablet = BooleanUtils.orFalse(context?.let { TabletChecker.isTablet(it) })
        // AI mode gives flags (true, false); any other mode, or no mode at all, gives (toolFlag,
        // true).
        val paramsWithPipEvent =
            holderViewModel().toolMode()?.let { mode ->
                when (mode) {
                    ToolMode.AI -> ActionFlags(true, false)
                    else -> ActionFlags(holderViewModel().toolFlag, true)
                }
            } ?: ActionFlags(holderViewModel().toolFlag, true)
        val eventRecord = EventRecord(
            toolName, timeElapsed, isTablet, paramsWithPipEvent, initialParams
        )
        val imageSize =
            ImageSize(
                editorSharedViewModel.image().width,
                editorSharedViewModel.image().height
            )
        // Only a manual save that did not succeed goes to sendToolEvent, with the tool and a null
        // second argument; every autosave or success goes to sendEvent. A null logger makes the
        // result null, which is why the return type is Unit?.
        if (!isAutoSave && !hasSucceeded)
            eventLogger()?.sendToolEvent(
                RelightAnalytics(editorSharedViewModel.analyticsBaseParams(), eventRecord, imageSize), null,
                AnalyticsPayload.withEvents(params, paramsOverride?.events), tool
            )
        else
            eventLogger()?.sendEvent(
                RelightAnalytics(editorSharedViewModel.analyticsBaseParams(), eventRecord, imageSize),
                AnalyticsPayload.withEvents(params, paramsOverride?.events)
            )
    }

    companion object {
        private val encodedStrings = shortArrayOf(25856, 25874, 25877, 25878, 25893, 25882, 25878, 25860, 25918, 25884, 25879, 25878, 25887, 23883, 23897, 23902, 23901, 23925, 23897, 23894, 23885, 23897, 23892, 23915, 23901, 23884, 23884, 23889, 23894, 23903, 23883, 16912, 16914, 16911, 16899, 16901, 16915, 16915, 16905, 16910, 16903, 16959, 16916, 16905, 16909, 16901, 16959, 16907, 16901, 16921)

        private fun decodeString(start: Int, end: Int, key: Int) =
            CharArray(end - start) { i -> (encodedStrings[start + i].toInt() xor key).toChar() }.concatToString()
    }
}
