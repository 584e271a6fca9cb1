package garteto.analytics

/**
 * Where the app's analytics events are sent (the popups log their shows and actions through it).
 */
interface AnalyticsTracker {
    fun track(event: AnalyticsEvent)
}
