/*
 * Builds analytics data for an editing tool in two separate ways. buildEditorParams flattens a
 * RelightAnalytics record, an optional premium flag, optional settings and detection results into
 * an ordered parameter map. createEvent wraps base session fields and the chosen tool into an
 * AnalyticsEvent. The event name is stored as masked codes in a constant table and decoded on each
 * call. The two builders share nothing but that table.
 */
package garteto.beautifyanalytics

import com.beautify.studio.impl.analytics.AnalyticsBaseParams
import com.picsart.studio.common.constants.EventParam
import garteto.analytics.AnalyticsEvent
import garteto.beautifyutils.buildSizeParams
import garteto.relight3.RelightAnalytics

object AnalyticsEventFactory {

    /**
     * Each decoded string uses its own slice and key, so every start and end passed to decode must
     * stay inside this array.
     */
    private val ENCODED = shortArrayOf(
        2681, 2678, 2681, 2676, 2657, 2668, 2673, 2683, 2667, 2650, 2681, 2667, 2685, 2632,
        2681, 2666, 2681, 2677, 2667, 824, 805, 820, 828, 6271, 6265, 6254, 6232, 6243, 6243, 6240, 490, 491, 486,
        507, 464, 493, 490, 494, 506, 507, 486, 489, 502, 464, 508, 506, 493, 507, 480, 480, 483, 464, 507, 509,
        502, 233, 235, 250, 216, 239, 226, 251, 235, 166, 160, 160, 160, 167
    )

    // Decodes an XOR-masked string stored in ENCODED.
    private fun decode(start: Int, end: Int, key: Int): String {
        // The result length is end minus start, so end must not be less than start.
        val chars = CharArray(end - start)
        for (i in 0 until end - start) {
            // Each short is widened to Int and XORed with the key, and the low 16 bits become the
            // char.
            chars[i] = (ENCODED[start + i].toInt() xor key).toChar()
        }
        return String(chars)
    }

    fun buildEditorParams(
        data: RelightAnalytics,
        isPremium: Boolean?,
        settings: AnalyticsPayload?,
        detections: AnalyticsEventParams,
        overrideSourceLabel: String?
    ): LinkedHashMap<String, Any?> {
        val sizeParams = buildSizeParams(data.tracker)
        val client = data.logger
        // linkedMapOf keeps insertion order, so these fixed entries come first and the optional
        // ones follow in the order they are added below.
        val out = linkedMapOf<String, Any?>(
            EventParam.EDITOR_SID.value to data.baseParams.editorSid,
            EventParam.IMAGE_SIZE.value to sizeParams,
            EventParam.OVERLAY_SESSION_ID.value to data.baseParams.overlaySessionId,
            EventParam.ORIGIN.value to data.baseParams.origin,
            EventParam.SOURCE.value to data.baseParams.source,
            EventParam.ITEM.value to client.name,
            EventParam.PROCESSING_TIME.value to client.durationMs,
            EventParam.LANDSCAPE_MODE.value to client.persistent
        )
        // Each optional entry is added only when its value is non-null, so a missing value leaves
        // the key out rather than storing null.
        overrideSourceLabel?.let { out[EventParam.ACTION.value] = it }
        isPremium?.let { out[EventParam.IS_PREMIUM.value] = it }

        val details_a = client.source
        // The brush and eraser counts are written together whenever the source is present, even
        // when they are zero, while the auto count needs its own non-null value.
        if (details_a != null) {
            out[EventParam.TOTAL_BRUSH_ACTIONS.value] = details_a.brushActions
            out[EventParam.TOTAL_ERASER_ACTIONS.value] = details_a.eraserActions
            details_a.autoActions?.let { out[EventParam.TOTAL_AUTO_ACTIONS.value] = it }
        }

        val details_b = client.details
        if (details_b != null) {
            out[EventParam.AUTO_USED.value] = details_b.autoUsed
            out[EventParam.MANUAL_USED.value] = details_b.manualUsed
        }

        client.label?.let { out[EventParam.MANUAL_ADDED_EYE.value] = it }

        detections.faceDetected?.let { out[EventParam.IS_FACE_DETECTED.value] = it }
        // The face count is converted with toInt before it is stored, and the body count below is
        // handled the same way.
        detections.faceCount?.toInt()?.let { out[EventParam.DETECTED_FACE_COUNT.value] = it }
        detections.segmentDetected?.let { out[EventParam.IS_SEGMENT_DETECTED.value] = it }
        detections.segmentationModelDownloaded?.let { out[EventParam.IS_SEGMENTATION_MODEL_DOWNLOADED.value] = it }
        detections.bodyModelDownloaded?.let { out[EventParam.IS_BODY_MODEL_DOWNLOADED.value] = it }
        detections.bodyDetected?.let { out[EventParam.IS_BODY_DETECTED.value] = it }
        detections.bodyCount?.toInt()?.let { out[EventParam.DETECTED_BODY_COUNT.value] = it }

        // A null settings object leaves out all five settings keys, and a non-null one contributes
        // only the fields that are set.
        settings?.sessions?.let { out[EventParam.MANUAL_MODE_SETTINGS.value] = it }
        settings?.events?.let { out[EventParam.AUTO_MODE_SETTINGS.value] = it }
        settings?.tags?.let { out[EventParam.ERASER_SETTINGS.value] = it }
        settings?.settings?.let { out[EventParam.LIGHTNING_SETTINGS.value] = it }
        settings?.extras?.let { out[EventParam.SUBTOOL_SETTINGS.value] = it }

        return out
    }

    fun createEvent(
        baseParams: AnalyticsBaseParams,
        itemName: String,
        subtoolName: String,
        isDefaultParam: Boolean,
        faceIndex: Int,
        bodyIndex: Int? = null,
        category: String? = null
    ): AnalyticsEvent {
        // The map's value type is non-null Any, so every base field must be non-null, and body
        // index and category are added only when given.
        val payload = mutableMapOf<String, Any>(
            EventParam.EDITOR_SID.value to baseParams.editorSid,
            EventParam.OVERLAY_SESSION_ID.value to baseParams.overlaySessionId,
            EventParam.ORIGIN.value to baseParams.origin,
            EventParam.SOURCE.value to baseParams.source,
            EventParam.ITEM.value to itemName,
            EventParam.SUBTOOL.value to subtoolName,
            EventParam.IS_DEFAULT.value to isDefaultParam,
            EventParam.FACE_INDEX.value to faceIndex
        )
        bodyIndex?.let { payload[EventParam.BODY_INDEX.value] = bodyIndex }
        category?.let { payload[EventParam.CATEGORY.value] = category }
        // The event name is decoded from table positions 30 to 55 with key 399, and the payload is
        // passed as built.
        return AnalyticsEvent(decode(30, 55, 399), payload)
    }
}
