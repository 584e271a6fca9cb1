package garteto.analytics

/** The state of the analytics session: what the plugin has sent in it. */
class AnalyticsSessionState
