package com.picsart.chooser

/**
 * What the media chooser reports its events with: where it was opened, in which context, and for
 * which tool.
 */
data class ChooserAnalyticsData(val touchPoint: String, val analyticContext: String, val toolName: String)
