package garteto.beautifyanalytics

/** The detection result of an event logged with none: every value unknown, so no detection key is sent. */
object DetectionResultDefaults {
    @JvmField
    val DEFAULT = AnalyticsEventParams()
}
