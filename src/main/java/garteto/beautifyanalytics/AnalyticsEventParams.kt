package garteto.beautifyanalytics

/**
 * What the detections found when a tool ran: faces, a segment, bodies and whether their models were downloaded. An
 * unknown result is null and leaves its key out of the event.
 */
data class AnalyticsEventParams(
    val faceDetected: Boolean? = null,
    val faceCount: Number? = null,
    val segmentDetected: Boolean? = null,
    val segmentationModelDownloaded: Boolean? = null,
    val bodyModelDownloaded: Boolean? = null,
    val bodyDetected: Boolean? = null,
    val bodyCount: Number? = null,
    val isFaceModelsDownloaded: Boolean? = null,
    val isRelightModelDownloaded: Boolean? = null
) {
    // The names that the relight event logger reads.
    val isFaceDetected: Boolean? get() = faceDetected
    val isSegmentDetected: Boolean? get() = segmentDetected
    val isSegmentationModelDownloaded: Boolean? get() = segmentationModelDownloaded
    val isBodyModelDownloaded: Boolean? get() = bodyModelDownloaded
    val isBodyDetected: Boolean? get() = bodyDetected
}
