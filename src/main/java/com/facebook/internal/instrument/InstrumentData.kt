package com.facebook.internal.instrument

import garteto.instrument.Describable
import org.json.JSONException
import org.json.JSONObject
import java.io.File

/**
 * One report of a throwable that the SDK caught or that crashed the app, saved as a JSON file in the report folder
 * until it is sent. g is its time in seconds.
 */
class InstrumentData private constructor(
    private val fileName: String?,
    val type: Type?,
    private val cause: String?,
    private val stackTrace: String?,
    @JvmField val g: Long?
) {
    // The name of the report's file.
    val a: String?
        get() = fileName

    enum class Type(val prefix: String) {
        Analysis("analysis_log_"),
        CrashReport("crash_log_"),
        CrashShield("shield_log_"),
    }

    // A report is complete once it has its type, stack trace and time.
    fun a(): Boolean = type != null && stackTrace != null && g != null

    // Writes a complete report to its file in the report folder.
    fun b() {
        if (!a() || fileName == null) return
        val dir = Describable.getReportDir() ?: return
        File(dir, fileName).writeText(toString())
    }

    override fun toString(): String {
        val json = JSONObject()
        try {
            json.put(KEY_TYPE, type?.name)
            json.put(KEY_REASON, cause)
            json.put(KEY_CALLSTACK, stackTrace)
            json.put(KEY_TIMESTAMP, g)
        } catch (e: JSONException) {
            return "{}"
        }
        return json.toString()
    }

    // Makes reports: b from a throwable, c from a saved file.
    class Builder {
        // A new report of throwable, timed now.
        fun b(throwable: Throwable?, type: Type): InstrumentData {
            val timestamp = System.currentTimeMillis() / 1000
            return InstrumentData(
                type.prefix + timestamp + ".json",
                type,
                throwable?.toString(),
                throwable?.stackTraceToString(),
                timestamp
            )
        }

        // The report saved in file; an unreadable file gives an incomplete report.
        fun c(file: File): InstrumentData {
            return try {
                val json = JSONObject(file.readText())
                InstrumentData(
                    file.name,
                    json.optString(KEY_TYPE).let { name -> Type.values().firstOrNull { it.name == name } },
                    json.optString(KEY_REASON).takeIf { json.has(KEY_REASON) },
                    json.optString(KEY_CALLSTACK).takeIf { json.has(KEY_CALLSTACK) },
                    json.optLong(KEY_TIMESTAMP).takeIf { json.has(KEY_TIMESTAMP) }
                )
            } catch (e: Exception) {
                InstrumentData(file.name, null, null, null, null)
            }
        }
    }

    companion object {
        private const val KEY_TYPE = "type"
        private const val KEY_REASON = "reason"
        private const val KEY_CALLSTACK = "callstack"
        private const val KEY_TIMESTAMP = "timestamp"

        @JvmField
        val a = Builder()
    }
}
