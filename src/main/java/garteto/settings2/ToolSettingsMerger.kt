/*
 * Packs two callbacks behind one function type: kind picks which body runs, and first and second
 * hold the values it captured. Kind 0 fills a Simple spec's tool map from the map held in second,
 * keeping only tools named in the spec's group in EventParams. Any other kind sends a string
 * either to ShareLauncher, with first as the Context, or to the callback held in second.
 */
package garteto.settings2

import android.content.Context
import com.beautify.studio.settings.entity.BeautifyTools
import garteto.model.SessionSpec
import garteto.params.EventParams
import garteto.share.ShareLauncher

class ToolSettingsMerger(
    private val kind: Int,
    private val first: Any,
    private val second: Any
) : (Any?, Any?) -> Unit? {

    override fun invoke(p1: Any?, p2: Any?): Unit? {
        when (kind) {
            // Copies the tool entries whose names appear in the spec's group into the spec's tool map
            0 -> {
                val simple = p1 as SessionSpec.Simple
                val params = p2 as EventParams
                val name = simple.name
                val map = LinkedHashMap<BeautifyTools, SessionSpec.Detailed>()
                // With no group for the name nothing is collected, but the putAll below still runs
                // with an empty map.
                val group = params.findGroup(name)
                if (group != null) {
                    // Every group item is checked against every entry, costing items times
                    // entries; a repeated item only rewrites the same key.
                    for (item in group.items) {
                        for ((key, value) in second as LinkedHashMap<BeautifyTools, SessionSpec.Detailed>) {
                            if (key.toolName == item.toolName) {
                                map[key] = value
                            }
                        }
                    }
                }
                // The safe cast yields null instead of Unit when the tools map is not a
                // MutableMap, and then nothing is copied.
                return (simple.tools as? MutableMap<BeautifyTools, SessionSpec.Detailed>)?.putAll(map)
            }
            // Hands the string to ShareLauncher when the flag is set, otherwise to the callback
            else -> {
                val value = p1 as String
                val flag = p2 as Boolean
                if (flag) {
                    ShareLauncher.launch(first as Context, value)
                } else {
                    (second as (String) -> Any?).invoke(value)
                }
                // Unit is returned whichever path ran.
                return Unit
            }
        }
    }
}
