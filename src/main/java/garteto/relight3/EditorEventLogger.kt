/*
 * Builds analytics events for an editor session and hands each one to the injected EventSink. Most
 * methods take the session's AnalyticsBaseParams as an argument, but logMenuItem reads them from
 * the mutable baseParams field and sends nothing until that field has been set. Detection flags
 * and model-download flags from AnalyticsEventParams are added only when they are non-null.
 * logRelight and logAction build their maps through AnalyticsEventFactory.buildEditorParams, while
 * the other methods assemble their maps here. Every event name, and one source value, is rebuilt
 * at call time by the companion's decode from slices of a shared short table.
 */
package garteto.relight3

import com.beautify.studio.impl.analytics.AnalyticsBaseParams
import com.beautify.studio.impl.main.viewmodel.BeautifyApplyAction
import com.beautify.studio.settings.entity.BeautifyTools
import com.picsart.studio.common.constants.EventParam
import garteto.beautifyanalytics.AnalyticsEventFactory
import garteto.beautifyanalytics.AnalyticsEventParams
import garteto.beautifyanalytics.AnalyticsPayload
import garteto.beautifyanalytics.DetectionResultDefaults
import garteto.beautifyanalytics.ImageSize
import garteto.beautifyanalytics.ItemRecord
import garteto.beautifyanalytics.MenuItemKey
import garteto.analytics.AnalyticsEvent
import garteto.analytics.EventSink
import garteto.beautifyutils.buildSizeParams
import garteto.toolmode.EditorDataSource

/**
 * Holds no state besides baseParams, so the other log methods work whatever the field holds;
 * settings is consulted only for the premium flag of a given tool.
 */
class EditorEventLogger(val eventSink: EventSink, val settings: EditorDataSource) {

    /**
     * Only logMenuItem reads this; while it is null, menu-item calls are silently dropped, so
     * callers must assign it before menu events can be logged.
     */
    var baseParams: AnalyticsBaseParams? = null

    /**
     * Sends the seven base keys first and then appends each optional detection and item value in a
     * fixed order, so the event always carries at least those seven entries.
     */
    fun logItemDetection(params: AnalyticsBaseParams, data: ItemRecord, imageSize: ImageSize, detectionResult: AnalyticsEventParams = DetectionResultDefaults.DEFAULT, beautifyTool: BeautifyTools) {
        // Premium status is resolved per tool at call time, so two calls for different tools in
        // the same session can report different values.
        val isPremium = settings.isPremium(beautifyTool)
        // linkedMapOf keeps insertion order and yields a mutable map, which the optional puts
        // below need; mapOf would not allow them.
        val eventParams = linkedMapOf(
            EventParam.EDITOR_SID.value to params.editorSid,
            EventParam.OVERLAY_SESSION_ID.value to params.overlaySessionId,
            EventParam.ORIGIN.value to params.origin,
            EventParam.SOURCE.value to params.source,
            EventParam.ITEM.value to data.label,
            EventParam.IMAGE_SIZE.value to buildSizeParams(imageSize),
            EventParam.IS_PREMIUM.value to isPremium
        )

        // Each check leaves a key out entirely when its value is null, rather than sending it with
        // a null value.
        if (detectionResult.isFaceDetected != null) {
            eventParams.put(EventParam.IS_FACE_DETECTED.value, detectionResult.isFaceDetected!!)
        }
        if (detectionResult.faceCount != null) {
            // The count is converted with toInt before it is stored, and DETECTED_BODY_COUNT below
            // is handled the same way.
            eventParams.put(EventParam.DETECTED_FACE_COUNT.value, detectionResult.faceCount!!.toInt())
        }
        if (detectionResult.isFaceModelsDownloaded != null) {
            eventParams.put(EventParam.IS_FACE_MODELS_DOWNLOADED.value, detectionResult.isFaceModelsDownloaded!!)
        }
        if (detectionResult.isSegmentationModelDownloaded != null) {
            eventParams.put(EventParam.IS_SEGMENTATION_MODEL_DOWNLOADED.value, detectionResult.isSegmentationModelDownloaded!!)
        }
        if (detectionResult.isRelightModelDownloaded != null) {
            eventParams.put(EventParam.IS_RELIGHT_MODEL_DOWNLOADED.value, detectionResult.isRelightModelDownloaded!!)
        }
        if (detectionResult.isSegmentDetected != null) {
            eventParams.put(EventParam.IS_SEGMENT_DETECTED.value, detectionResult.isSegmentDetected!!)
        }
        if (detectionResult.isBodyModelDownloaded != null) {
            eventParams.put(EventParam.IS_BODY_MODEL_DOWNLOADED.value, detectionResult.isBodyModelDownloaded!!)
        }
        if (detectionResult.isBodyDetected != null) {
            eventParams.put(EventParam.IS_BODY_DETECTED.value, detectionResult.isBodyDetected!!)
        }
        if (detectionResult.bodyCount != null) {
            eventParams.put(EventParam.DETECTED_BODY_COUNT.value, detectionResult.bodyCount!!.toInt())
        }
        // The record's detail, when present, is reported under the mode key.
        if (data.detail != null) {
            eventParams.put(EventParam.MODE.value, data.detail)
        }
        if (data.score != null) {
            // The score, a Float, is sent under the execution-time key.
            eventParams.put(EventParam.EFFECT_EXECUTION_TIME.value, data.score!!)
        }
        // The event name is rebuilt from a 24-element slice of the table (306 − 282) on every
        // call.
        eventSink.send(AnalyticsEvent(decode(282, 306, 4180), eventParams))
    }

    /**
     * A fixed five-key map with no premium flag and no detection data; mapOf is enough because
     * nothing is added afterwards.
     */
    fun logItem(params: AnalyticsBaseParams, item: String) {
        eventSink.send(AnalyticsEvent(decode(329, 353, 8765), mapOf(EventParam.ORIGIN.value to params.origin, EventParam.EDITOR_SID.value to params.editorSid, EventParam.OVERLAY_SESSION_ID.value to params.overlaySessionId, EventParam.SOURCE.value to params.source, EventParam.ITEM.value to item)))
    }

    /**
     * Unlike logItemDetection, only four detection fields are considered here (face, segment and
     * the two model-download flags); body and relight values in detectionResult are ignored.
     */
    fun logDefaultMode(params: AnalyticsBaseParams, detectionResult: AnalyticsEventParams = DetectionResultDefaults.DEFAULT, item: String, mode: String?, defaultMode: Boolean) {
        val analyticsParams = linkedMapOf(
            EventParam.EDITOR_SID.value to params.editorSid,
            EventParam.OVERLAY_SESSION_ID.value to params.overlaySessionId,
            EventParam.ORIGIN.value to params.origin,
            EventParam.SOURCE.value to params.source,
            EventParam.ITEM.value to item,
            EventParam.DEFAULT_MODE.value to defaultMode
        )
        // A null mode omits the key, while defaultMode is always sent because it is a non-null
        // Boolean.
        if (mode != null) {
            analyticsParams.put(EventParam.MODE.value, mode)
        }
        if (detectionResult.isFaceDetected != null) {
            analyticsParams.put(EventParam.IS_FACE_DETECTED.value, detectionResult.isFaceDetected!!)
        }
        if (detectionResult.isSegmentDetected != null) {
            analyticsParams.put(EventParam.IS_SEGMENT_DETECTED.value, detectionResult.isSegmentDetected!!)
        }
        if (detectionResult.isFaceModelsDownloaded != null) {
            analyticsParams.put(EventParam.IS_FACE_MODELS_DOWNLOADED.value, detectionResult.isFaceModelsDownloaded!!)
        }
        if (detectionResult.isSegmentationModelDownloaded != null) {
            analyticsParams.put(EventParam.IS_SEGMENTATION_MODEL_DOWNLOADED.value, detectionResult.isSegmentationModelDownloaded!!)
        }
        eventSink.send(AnalyticsEvent(decode(391, 413, 7248), analyticsParams))
    }

    /**
     * All map building is delegated to the factory, with constant values for three of its
     * arguments and changePosition passed through, null by default.
     */
    fun logEvent(params: AnalyticsBaseParams, name: String, lastSelectedMode: String, changePosition: String? = null) {
        eventSink.send(AnalyticsEventFactory.createEvent(params, name, lastSelectedMode, false, 0, null, changePosition))
    }

    /**
     * Shares buildEditorParams with logAction but passes null as the last argument, where
     * logAction passes the apply action's name.
     */
    fun logRelight(relight: RelightAnalytics, detectionResult: AnalyticsEventParams = DetectionResultDefaults.DEFAULT, payload: AnalyticsPayload?) {
        // The premium argument is null here, unlike logAction, which looks it up from
        // settings for the given tool.
        eventSink.send(AnalyticsEvent(decode(92, 123, 1105), AnalyticsEventFactory.buildEditorParams(relight, null, payload, detectionResult, null)))
    }

    /**
     * The action defaults to Apply, so callers that omit it report its actionName; premium status
     * is looked up for the given tool.
     */
    fun logAction(relight: RelightAnalytics, detectionResult: AnalyticsEventParams = DetectionResultDefaults.DEFAULT, payload: AnalyticsPayload?, beautifyTool: BeautifyTools, applyAction: BeautifyApplyAction = BeautifyApplyAction.Apply) {
        eventSink.send(AnalyticsEvent(decode(164, 188, 1060), AnalyticsEventFactory.buildEditorParams(relight, settings.isPremium(beautifyTool), payload, detectionResult, applyAction.actionName)))
    }

    /**
     * Sends one event per menu selection, except for IDLE tools or when baseParams is unset, and
     * in both cases returns without any effect.
     */
    fun logMenuItem(menuKey: MenuItemKey) {
        val beautifyTools = menuKey.beautifyTools
        if (beautifyTools == BeautifyTools.IDLE) {
            return
        }
        // The captured params is a snapshot of baseParams, so a concurrent reassignment cannot
        // change the values used within this call.
        baseParams?.let { params ->
            val sourceValue = decode(451, 459, 4067)
            // Unlike the other maps, this one has no overlay session id, and its source is the
            // decoded constant rather than params.source.
            eventSink.send(
                AnalyticsEvent(
                    decode(459, 483, 7596), mapOf(
                        EventParam.EDITOR_SID.value to params.editorSid,
                        EventParam.ORIGIN.value to params.origin,
                        EventParam.SOURCE.value to sourceValue,
                        EventParam.ITEM.value to menuKey.menuItem.itemName,
                        EventParam.SUB_SOURCE.value to if (beautifyTools.toolName != sourceValue) beautifyTools.toolName else null
                    )
                )
            )
        }
    }

    /**
     * The table and decoder live here so every instance shares one copy; decode is private, so
     * only this class can read the table.
     */
    companion object {
        /**
         * Each event name is a contiguous slice paired with its own key, so the start and end
         * indices at every call site must stay within this array and must match the key used.
         */
        private val STRING_DATA = shortArrayOf(4791, 4792, 4791, 4794, 4783, 4770, 4799, 4789, 4773, 4740, 4787, 4774, 4793, 9047,
            9040, 9044, 9024, 9025, 9052, 9043, 9036, 9062, 9040, 9025, 9025, 9052, 9051, 9042, 9030, 9056, 9030, 9040,
            9078, 9044, 9030, 9040, 5026, 5037, 5026, 5039, 5050, 5047, 5034, 5024, 5040, 4993, 5026, 5040, 5030, 5011,
            5026, 5041, 5026, 5038, 5040, 284, 257, 272, 280, 7485, 7483, 7468, 7450, 7457, 7457, 7458, 7941, 7956,
            7943, 7956, 7960, 7997, 7962, 7961, 7953, 7952, 7943, 6287, 6286, 6303, 6286, 6280, 6303, 6274, 6276, 6277,
            6331, 6282, 6297, 6282, 6278, 6296, 1076, 1077, 1080, 1061, 1038, 1075, 1076, 1072, 1060, 1061, 1080, 1079,
            1064, 1038, 1061, 1086, 1086, 1085, 1038, 1072, 1057, 1057, 1085, 1064, 1038, 1072, 1061, 1061, 1076, 1087,
            1077, 7302, 7319, 7300, 7319, 7323, 7358, 7321, 7322, 7314, 7315, 7300, 4111, 4110, 4127, 4110, 4104, 4127,
            4098, 4100, 4101, 4155, 4106, 4121, 4106, 4102, 4120, 5364, 5355, 5354, 5344, 5355, 5335, 5356, 5356, 5359,
            4810, 4808, 4831, 4802, 4804, 4805, 1089, 1088, 1101, 1104, 1147, 1094, 1089, 1093, 1105, 1104, 1101, 1090,
            1117, 1147, 1104, 1099, 1099, 1096, 1147, 1093, 1108, 1108, 1096, 1117, 5744, 5759, 5744, 5757, 5736, 5733,
            5752, 5746, 5730, 5715, 5744, 5730, 5748, 5697, 5744, 5731, 5744, 5756, 5730, 2024, 2026, 2045, 2044, 2024,
            2021, 2013, 2043, 2032, 2009, 2024, 2043, 2024, 2020, 2042, 8977, 8981, 8985, 8991, 8989, 9003, 8977, 8962,
            8989, 5021, 5020, 5005, 5020, 5018, 5005, 5008, 5014, 5015, 5033, 5016, 5003, 5016, 5012, 5002, 2512, 2511,
            2510, 2500, 2511, 2547, 2504, 2504, 2507, 8424, 8428, 8416, 8422, 8420, 8402, 8424, 8443, 8420, 8401, 8416,
            8435, 8416, 8428, 1392, 1394, 1379, 1345, 1398, 1403, 1378, 1394, 1343, 1337, 1337, 1337, 1342, 4145, 4144,
            4157, 4128, 4107, 4150, 4145, 4149, 4129, 4128, 4157, 4146, 4141, 4107, 4149, 4151, 4128, 4129, 4149, 4152,
            4107, 4128, 4134, 4141, 5395, 5404, 5395, 5406, 5387, 5382, 5403, 5393, 5377, 5424, 5395, 5377, 5399, 5410,
            5395, 5376, 5395, 5407, 5377, 6236, 6209, 6224, 6232, 8792, 8793, 8788, 8777, 8802, 8799, 8792, 8796, 8776,
            8777, 8788, 8795, 8772, 8802, 8777, 8786, 8786, 8785, 8802, 8798, 8785, 8786, 8782, 8792, 2993, 3006, 2993,
            3004, 2985, 2980, 3001, 2995, 2979, 2962, 2993, 2979, 2997, 2944, 2993, 2978, 2993, 3005, 2979, 3803, 3802,
            3787, 3802, 3804, 3787, 3798, 3792, 3793, 3823, 3806, 3789, 3806, 3794, 3788, 9946, 9927, 9942, 9950, 7221,
            7220, 7225, 7204, 7183, 7218, 7221, 7217, 7205, 7204, 7225, 7222, 7209, 7183, 7204, 7202, 7209, 7183, 7229,
            7231, 7220, 7221, 973, 965, 974, 981, 1001, 980, 965, 973, 997, 982, 965, 974, 980, 1008, 961, 978, 961,
            973, 979, 7639, 7640, 7639, 7642, 7631, 7618, 7647, 7637, 7621, 7668, 7639, 7621, 7635, 7654, 7639, 7620,
            7639, 7643, 7621, 3969, 3974, 3970, 3990, 3991, 3978, 3973, 3994, 7625, 7624, 7621, 7640, 7667, 7640, 7619,
            7644, 7667, 7617, 7625, 7618, 7641, 7667, 7621, 7640, 7625, 7617, 7667, 7631, 7616, 7621, 7631, 7623)

        // Rebuilds a string from STRING_DATA[start, end) by XOR-ing each element with key
        private fun decode(start: Int, end: Int, key: Int): String {
            // The output length is end − start; equal indices give an empty string, and end below
            // start makes the array size negative and throws.
            val chars = CharArray(end - start)
            for (index in 0 until end - start) {
                // Each short is widened to Int, XOR-ed with the key, and narrowed back to a 16-bit
                // Char, so a key must be the exact one used to build its slice.
                chars[index] = (STRING_DATA[start + index].toInt() xor key).toChar()
            }
            // A new String is built from the filled array on every call; nothing is cached, so
            // repeated events decode their names again.
            return String(chars)
        }
    }
}
