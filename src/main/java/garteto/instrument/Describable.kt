package garteto.instrument

import com.facebook.c
import java.io.File

/**
 * Where the SDK keeps its crash and analysis reports until they are sent.
 */
object Describable {
    // The report folder in the app's cache, made if missing; null when it cannot be made.
    @JvmStatic
    fun getReportDir(): File? {
        val dir = File(c.a().cacheDir, "instrument")
        return if (dir.isDirectory || dir.mkdirs()) dir else null
    }
}
