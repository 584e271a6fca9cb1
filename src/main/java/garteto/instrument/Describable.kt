package garteto.instrument

import com.facebook.GraphRequest
import com.facebook.c
import org.json.JSONArray
import org.json.JSONObject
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

    // Whether a stack frame is the SDK's own code.
    @JvmStatic
    fun isReportableFrame(element: StackTraceElement): Boolean = element.className.startsWith("com.facebook.")

    // Deletes the report file of that name from the report folder; false when there is none to delete.
    @JvmStatic
    fun deleteFile(name: String?): Boolean {
        val dir = getReportDir() ?: return false
        return name != null && File(dir, name).delete()
    }

    // Posts the reports, under key, to the app's instruments on the Graph API; the callback gets the response.
    @JvmStatic
    fun sendReports(key: String, reports: JSONArray, callback: GraphRequest.b) {
        val parameters = JSONObject().put(key, reports.toString())
        GraphRequest("${c.b()}/instruments", parameters, callback).executeAsync()
    }
}
