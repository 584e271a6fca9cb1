/*
 * Records a crash report when an uncaught exception, or any cause in its chain, has a stack frame
 * that Describable.isReportableFrame accepts, then passes the exception to previousHandler if one
 * is set. The companion's uploadPendingReports is a separate path. It reads report files from
 * Describable.getReportDir, keeps the parsed reports whose a() is true, and sorts them with
 * ReportComparator kind 0. It then sends the first five through Describable.sendReports, with a
 * ReportDeleteCallback built from the full sorted list.
 */
package garteto.crash2

import com.facebook.internal.J
import com.facebook.internal.instrument.InstrumentData
import garteto.instrument.Describable
import garteto.instrument.ReportFileFilter
import org.json.JSONArray
import java.io.File
import kotlin.math.min

class CrashReportHandler(val previousHandler: Thread.UncaughtExceptionHandler?) : Thread.UncaughtExceptionHandler {
    companion object {
        var instance: CrashReportHandler? = null

        private val ENCODED = shortArrayOf(1403, 1386, 1401, 1387, 1392, 1351, 1386, 1405, 1384, 1399, 1386, 1388, 1387)

        // Decodes an XOR-encoded string stored in ENCODED
        private fun decode(start: Int, end: Int, key: Int): String {
            // end is exclusive, so the result has end - start chars; a range past the end of
            // ENCODED throws ArrayIndexOutOfBoundsException.
            val chars = CharArray(end - start)
            for (i in 0 until end - start) {
                chars[i] = (ENCODED[start + i].toInt() xor key).toChar()
            }
            return String(chars)
        }

        fun uploadPendingReports() {
            if (J.y()) return

            val dir = Describable.getReportDir()
            // A missing directory gives an empty array, so sendReports is still called, with an
            // empty JSONArray.
            val files = dir?.listFiles(ReportFileFilter()) ?: emptyArray<File>()

            val crashes = files.map { InstrumentData.a.c(it) }.filter { it.a() }
            val sorted = crashes.sortedWith(ReportComparator(0))

            // At most five reports are sent per upload
            val nums = JSONArray()
            // min caps the batch: with 8 sorted reports only indices 0 to 4 go into nums, and with
            // 3 reports all three go in.
            for (i in 0 until min(sorted.size, 5)) {
                nums.put(sorted[i])
            }

            // The callback holds every sorted report, not only the ones placed in nums.
            val callback = ReportDeleteCallback(sorted)
            Describable.sendReports(decode(0, 13, 1304), nums, callback)
        }
    }

    override fun uncaughtException(t: Thread, e: Throwable) {
        var throwable: Throwable? = e
        var previous: Throwable? = null
        // previous holds the throwable whose cause is being visited, so a throwable that is its
        // own cause ends the walk instead of looping forever.
        while (throwable != null && throwable !== previous) {
            val stackTrace = throwable.stackTrace
            for (element in stackTrace) {
                if (!Describable.isReportableFrame(element)) {
                    continue
                }
                // The report is built from the original e, not from the cause whose frame matched.
                com.facebook.internal.instrument.a.a(e)
                val crash = InstrumentData.a.b(e, InstrumentData.Type.CrashReport)
                crash.b()
                // Setting throwable to null ends the inner loop and, after the cause step, the
                // outer loop, so at most one report is written per exception.
                throwable = null
                break
            }
            previous = throwable
            throwable = throwable?.cause
        }

        // Runs whether or not a report was written, so the previous handler still sees every
        // exception.
        previousHandler?.uncaughtException(t, e)
    }
}
