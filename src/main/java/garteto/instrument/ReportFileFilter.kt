package garteto.instrument

import com.facebook.internal.instrument.InstrumentData
import java.io.File
import java.io.FilenameFilter

/**
 * Picks the crash report files out of the report folder: those named with the crash report prefix and a .json end.
 */
class ReportFileFilter : FilenameFilter {
    override fun accept(dir: File?, name: String): Boolean =
        name.startsWith(InstrumentData.Type.CrashReport.prefix) && name.endsWith(".json")
}
