/*
 * Returns a cached IntValue for the tool key and consults the data source's detailed spec only on
 * a cache miss. The fallback result is not written back to the cache.
 */
package garteto.history2

import com.beautify.studio.settings.entity.BeautifyTools
import garteto.mapper.ApiMapper
import garteto.jsonconfig.KeySet
import garteto.geometry.IntValue
import garteto.model.DetectionSettings
import garteto.model.SessionSpec
import garteto.toolmode.EditorDataSource

class ToolsResultLoader(
    val cache: ApiMapper,
    val keys: KeySet,
    val fetcher: EditorDataSource?,
) : ToolLoader {
    override fun load(tools: BeautifyTools): IntValue {
        // The cache key does not depend on tools, so a hit returns the same value whichever tool
        // is requested.
        var result = cache.dataMap.map(keys.toolKey()) as IntValue?
        if (result == null) {
            val spec: SessionSpec.Detailed? = fetcher?.detailedSpec(tools)

            val parent = spec?.parent

            if (parent is DetectionSettings) {

                val number: Number? = parent.options.value
                // toInt truncates, so an option value of 2.9 becomes 2.
                result = if (number != null) IntValue(number.toInt()) else IntValue(null)

            } else {

                // A null fetcher, spec or parent, or a parent that is not DetectionSettings, all
                // end here.
                result = IntValue(null)

            }
        }
        return result
    }
}
