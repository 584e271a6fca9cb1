/*
 * Reports each tool use as one analytics event, and its progress and open callbacks do nothing.
 * reportToolUse copies the editing params into base params, turning each null into an empty
 * string. It then asks the factory for an event with the configured tool name, the current
 * subtool, the default flag and the selected face index, and sends that event through the
 * tracker's sink.
 */
package garteto.beautifyanalytics

import com.beautify.studio.impl.analytics.AnalyticsBaseParams
import com.beautify.studio.settings.entity.BeautifyTools
import com.picsart.effect.core.EffectSession
import garteto.effect2.EditingParams
import garteto.effect3.EditorEventListener

class ToolEventListener(
    val effectSession: EffectSession,
    val tracker: AnalyticsTracker,
    val toolsConfig: BeautifyTools
) : EditorEventListener {

    override fun reportToolUse(editingParams: EditingParams, isDefault: Boolean) {
        val parameters = AnalyticsBaseParams(
            editorSid = editingParams.kind ?: "",
            overlaySessionId = editingParams.name ?: "",
            origin = editingParams.path ?: "",
            source = editingParams.label ?: ""
        )
        // Body index and category are left out, so the factory adds neither key.
        val event = AnalyticsEventFactory.createEvent(
            baseParams = parameters,
            itemName = toolsConfig.toolName,
            subtoolName = effectSession.currentSubtool(),
            isDefaultParam = isDefault,
            faceIndex = effectSession.faceSelection().faceIndex
        )
        tracker.client.send(event)
    }

    /**
     * The time spent is ignored here, so progress produces no event.
     */
    override fun onProgress(editingParams: EditingParams, timeSpent: Long) {
    }

    override fun onOpen(editingParams: EditingParams) {
    }
}
