/*
 * Turns the current state of a RelightSettings source and a selection count into an
 * AnalyticsEventParams object. Only statusSource is read here; the other constructor values and
 * the three fields go unused by buildRequest.
 */
package garteto.beautify

import android.content.Context
import com.beautify.studio.impl.analytics.AnalyticsBaseParams
import com.beautify.studio.settings.entity.BeautifyTools
import garteto.relight3.EditorEventLogger
import garteto.relight3.RelightSettings
import garteto.beautifyanalytics.AnalyticsEventParams

class BeautifyRequestFactory(
    val repository: EditorEventLogger,
    val baseParams: AnalyticsBaseParams,
    val appContext: Context,
    val statusSource: RelightSettings
)
{
    var firstEventTime: Long = 0L
    val tools: BeautifyTools = BeautifyTools.BODY_ENHANCEMENT
    var lastEventTime: Long = 0L

    /**
     * Reads isCached, isReady, hasModels and the catalog count fresh on each call, so repeated
     * calls follow settings changes. With selectedCount 3, hasSelection is true and reserved is 3;
     * with 0 or a negative value, hasSelection is false.
     */
    fun buildRequest(selectedCount: Int): AnalyticsEventParams {
            val relight: RelightSettings = this.statusSource;
            val toBoolean = relight.isCached;
            val count: Int = relight.modelCatalog.count();
            val isReady: Boolean = relight.isReady;
            val hasModels = relight.hasModels;
            val hasSelection =     selectedCount > 0;

        return  AnalyticsEventParams(
            hasProcessingPassed = toBoolean,
            isDownloadPassed = isReady,
            isLDSmallPassed = hasModels,
            imageUpdateCount = count,
            isEpMeasureAvailable = true,
            isHasImageSelected = hasSelection,
            reserved = selectedCount
        )
    }

}
