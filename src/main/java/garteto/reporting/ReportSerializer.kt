package garteto.reporting

import io.sentry.clientreport.b
import org.json.JSONArray
import org.json.JSONObject
import java.io.Writer
import java.text.SimpleDateFormat
import java.util.Locale
import java.util.TimeZone

/** Writes crash reporting's client reports as JSON. */
class ReportSerializer {
    // Writes report to writer as one JSON object: its time (ISO 8601, UTC) and its dropped events.
    fun serialize(report: b, writer: Writer) {
        val format = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.US)
        format.timeZone = TimeZone.getTimeZone("UTC")
        val events = JSONArray()
        for (event in report.b) {
            events.put(JSONObject().put("reason", event.reason).put("category", event.category).put("quantity", event.quantity))
        }
        writer.write(JSONObject().put("timestamp", format.format(report.a)).put("discarded_events", events).toString())
        writer.flush()
    }
}
