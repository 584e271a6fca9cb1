/*
 * Holds analytics base parameters, an EventRecord and an ImageSize as three read-only properties.
 */
package garteto.relight3

import com.beautify.studio.impl.analytics.AnalyticsBaseParams
import garteto.beautifyanalytics.EventRecord
import garteto.beautifyanalytics.ImageSize

class RelightAnalytics(
    val baseParams: AnalyticsBaseParams,
    val logger: EventRecord,
    val tracker: ImageSize
)
