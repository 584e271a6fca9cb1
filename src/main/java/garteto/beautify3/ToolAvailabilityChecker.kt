/*
 * Enables a tool only while the feature key is on, and then only if the data source supports the
 * tool or the caller sets computeNonFaceAvailability.
 */
package garteto.beautify3

import com.beautify.studio.settings.entity.BeautifyTools
import garteto.key.Key
import garteto.toolmode.EditorDataSource

internal class ToolAvailabilityChecker(private val feature: Key, private val toolChecker: EditorDataSource) : ToolsPolicy {

    override fun isToolEnabled(
        tools: BeautifyTools,
        computeNonFaceAvailability: Boolean
    ): Boolean {
        val isToolSupported = toolChecker.isSupported(tools)
        val isFeatureEnabled = feature.isEnabled
        return (isToolSupported || computeNonFaceAvailability) && isFeatureEnabled
    }
}
