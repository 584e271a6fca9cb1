/*
 * Holds the image size and base analytics parameters that go with one export's editing session.
 */
package garteto.export

import com.beautify.studio.impl.analytics.AnalyticsBaseParams
import com.picsart.studio.common.EditingData
import garteto.beautifyanalytics.ImageSize

class EditingAnalytics(
    data: EditingData,
    val editingState: ImageSize,
    val analyticsParams: AnalyticsBaseParams
) {

}
