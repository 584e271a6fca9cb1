package garteto.analyticsconfig

/** The analytics plugin's own settings. */
class AnalyticsPluginSettings
