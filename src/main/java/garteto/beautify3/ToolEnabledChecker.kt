/*
 * Answers whether a beautify tool is enabled: true only when the editor data source reports the
 * tool as available and the feature key is enabled.
 */
package garteto.beautify3

import com.beautify.studio.settings.entity.BeautifyTools
import garteto.key.Key
import garteto.toolmode.EditorDataSource

class ToolEnabledChecker(
    val featureToggle: Key,
    val editorDataSource: EditorDataSource
) : ToolsPolicy {

    /**
     * isDefaultMode is not used, and both checks always run, because they are evaluated before the
     * && combines them.
     */
    override fun isToolEnabled(tool: BeautifyTools, isDefaultMode: Boolean): Boolean {
        val condition1 = editorDataSource.isToolAvailable(tool)
        val condition2 = featureToggle.isEnabled;
        return condition1 && condition2
    }

}
