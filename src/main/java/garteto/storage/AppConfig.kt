package garteto.storage

import com.picsart.editor.base.ToolType
import garteto.appcontext.AppContextHolder
import java.io.File

/** Where the app keeps its files. */
object AppConfig {
    /** The cache directory of [tool], made if missing. */
    @JvmStatic
    fun toolCacheDir(tool: ToolType): File =
        File(AppContextHolder.application().cacheDir, tool.name.lowercase()).also { it.mkdirs() }
}
