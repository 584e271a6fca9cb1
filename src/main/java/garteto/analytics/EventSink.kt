package garteto.analytics

/**
 * Where analytics events are sent.
 */
interface EventSink {
    fun log(event: AnalyticsEvent)
}
