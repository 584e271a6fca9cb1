package garteto.analyticsconfig

/** The analytics plugin's configuration. */
class AnalyticsPluginConfig
