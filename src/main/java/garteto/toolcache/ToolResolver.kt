/*
 * Looks up the parent of the body-enhancement tool in the editor data source, requires it to be a
 * HeightConfig, and caches it so later reads skip the lookup.
 */
package garteto.toolcache

import com.beautify.studio.settings.entity.BeautifyTools
import garteto.model.HeightConfig
import garteto.toolmode.EditorDataSource

class ToolResolver(val store: EditorDataSource) {

    var cachedTool: HeightConfig? = null
    val tool: HeightConfig
        get() = cachedTool ?: run {
            // A missing entry, a null parent, or a parent of another type all reach error and
            // throw IllegalStateException; nothing is cached then, so the next read retries.
            val resolved = store.findDetailed(BeautifyTools.BODY_ENHANCEMENT)
                ?.parent as? HeightConfig ?: error(decrypt(23,60,4380))
            
            resolved.also { cachedTool = it }
        }
}

private val encryptedChars = shortArrayOf(377,382,378,366,367,370,381,354,328,382,367,367,370,373,380,360,334,360,382,344,378,360,382,4428,4462,4467,4478,4464,4473,4465,4412,4459,4469,4456,4468,4412,4473,4452,4456,4462,4477,4479,4456,4469,4466,4475,4412,4462,4473,4465,4467,4456,4473,4412,4479,4467,4466,4474,4469,4475)

private fun decrypt(start: Int, end: Int, key: Int): String {
    return buildString(end - start) {
        for (i in 0 until end - start) {
            append((encryptedChars[start + i].toInt() xor key).toChar())
        }
    }
}
