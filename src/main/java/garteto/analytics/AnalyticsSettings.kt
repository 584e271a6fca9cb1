package garteto.analytics

/** The analytics settings that the plugin reads. */
class AnalyticsSettings
