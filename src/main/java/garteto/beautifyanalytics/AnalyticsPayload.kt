package garteto.beautifyanalytics

/**
 * The tool settings reported with a beautify event: manual-mode settings, auto-mode settings,
 * eraser settings, lighting settings and subtool settings. Each is absent when the tool has none.
 */
data class AnalyticsPayload(
    val sessions: Any? = null,
    val events: Any? = null,
    val tags: Any? = null,
    val settings: Any? = null,
    val extras: Any? = null,
) {
    companion object {
        /** The payload with its auto-mode settings replaced by the given ones, when there are any. */
        @JvmStatic
        fun withEvents(payload: AnalyticsPayload, events: Any?): AnalyticsPayload =
            if (events == null) payload else payload.copy(events = events)
    }
}
