package com.beautify.studio.impl.analytics

/**
 * The analytics values of a chooser opened from the editor: where it was opened (touchPoint) and in
 * which context.
 */
data class ChooserAnalyticsParams(val touchPoint: String, val analyticContext: String)
