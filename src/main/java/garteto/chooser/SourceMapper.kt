package garteto.chooser

import com.picsart.studio.common.constants.SourceParam

/** Maps the source that a chooser screen was opened from to its analytics source. */
object SourceMapper {
    /** The analytics source whose value is [source], or null when none is. */
    @JvmStatic
    fun map(source: String?): SourceParam? = SourceParam.values().firstOrNull { it.value == source }
}
