package garteto.analytics

/** Where the analytics plugin hands its events. */
class AnalyticsEventSink
