package com.picsart.effect.analytics

import com.picsart.effect.core.EffectCore
import garteto.analytics.AnalyticsTracker
import garteto.lA.StringPair
import garteto.repository.EffectRepository

/**
 * What the effects screen's analytics reporter reads: the effect core, the user's subscription, where events
 * and usage go, whether a face was found, and the category and effect name of the last effect selected.
 */
class EffectAnalytics(
    val effectController: EffectCore,
    val settings: EffectRepository,
    val tracker: AnalyticsTracker,
    val usageTracker: UsageTracker,
    val usageLogger: UsageLogger
) {
    var selectedEffect: StringPair? = null

    var isFaceDetected: Boolean = false

    /** Counts the use of a feature under its key. */
    fun interface UsageTracker {
        fun trackUsage(key: String, params: Map<String, Any?>?)
    }

    /** Logs the use of a feature under its key. */
    fun interface UsageLogger {
        fun logUsage(key: String, params: Map<String, Any?>?)
    }
}
