package garteto.analytics

/**
 * Where analytics events are sent.
 */
interface EventSink {
    fun log(event: AnalyticsEvent)

    /** The same as [log], under the name that the tool-use listener calls. */
    fun send(event: AnalyticsEvent) = log(event)
}
