package garteto.core

/** The saved settings' check (garteto.analytics' CardAnalytics) under the name that the beautify view model imports. */
typealias CardAnalytics = garteto.analytics.CardAnalytics
