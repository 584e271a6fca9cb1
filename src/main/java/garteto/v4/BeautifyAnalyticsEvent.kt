/*
 * Builds an analytics event for a beautify apply action. Its name comes from decode, which XORs a
 * slice of a short table with a key. The parameter map gathers the session ids, origin, source,
 * applied tools, image size parameters, landscape mode, action name and tool name. Its keys are
 * EventParam constants turned into their string values before AnalyticsEvent receives them.
 */
package garteto.v4

import com.beautify.studio.impl.analytics.AnalyticsBaseParams
import com.beautify.studio.impl.main.viewmodel.BeautifyApplyAction
import com.beautify.studio.settings.entity.BeautifyTools
import com.picsart.studio.common.constants.EventParam
import garteto.beautifyutils.buildSizeParams
import garteto.beautifyanalytics.ImageSize
import garteto.analytics.AnalyticsEvent

private val ENCODED = shortArrayOf(
    6285, 6274, 6285, 6272, 6293, 6296, 6277, 6287, 6303, 6318, 6285, 6303, 6281, 6332,
    6285, 6302, 6285, 6273, 6303, 695, 684, 684, 687, 642, 691, 691, 687, 682, 678, 679, 8780, 8776, 8772, 8770,
    8768, 8822, 8780, 8799, 8768, 8821, 8772, 8791, 8772, 8776, 8790, 9301, 9284, 9284, 9304, 9293, 9333, 9303,
    9280, 9309, 9307, 9306, 5172, 5167, 5167, 5164, 1055, 1053, 1036, 1070, 1049, 1044, 1037, 1053, 1104, 1110,
    1110, 1110, 1105, 7164, 7165, 7152, 7149, 7110, 7163, 7164, 7160, 7148, 7149, 7152, 7167, 7136, 7110, 7160,
    7145, 7145, 7157, 7136
)

// Decodes the characters of ENCODED from start (inclusive) to end (exclusive) with the given key
private fun decode(start: Int, end: Int, key: Int): String {
    // The result length is end minus start; end below start makes this size negative and throws,
    // and a slice past the table end throws on access.
    val chars = CharArray(end - start)
    for (index in 0 until end - start) {
        chars[index] = (ENCODED[start + index].toInt() xor key).toChar()
    }
    return String(chars)
}

/**
 * The name slice covers indices 73 through 91, so the name has 19 characters; if two EventParam
 * keys shared a value, mapKeys would keep the later entry.
 */
class BeautifyAnalyticsEvent(
    baseParams: AnalyticsBaseParams,
    toolsApplied: List<*>,
    imageSize: ImageSize,
    action: BeautifyApplyAction,
    landscapeMode: Boolean,
    tools: BeautifyTools
) : AnalyticsEvent(
    decode(73, 92, 7065),
    mapOf(
        EventParam.EDITOR_SID to baseParams.editorSid,
        EventParam.OVERLAY_SESSION_ID to baseParams.overlaySessionId,
        EventParam.ORIGIN to baseParams.origin,
        EventParam.SOURCE to baseParams.source,
        EventParam.TOOLS_APPLIED to toolsApplied,
        EventParam.IMAGE_SIZE to buildSizeParams(imageSize),
        EventParam.LANDSCAPE_MODE to landscapeMode,
        EventParam.ACTION to action.actionName,
        EventParam.TOUCHPOINT to tools.toolName
    ).mapKeys { it.key.value }
)
