/*
 * Runs a deferred step that updates the shared SessionTracker state at a given timestamp and may
 * record an elapsed-time event. It creates or updates SessionTracker.resultSink and, while no work
 * is pending, schedules a SessionTimeoutTask on SessionTracker.baseParams under
 * SessionTracker.lock. It then takes whole seconds since SessionTracker.lastLogMillis, logs that
 * value with the source name when settings allow, and flushes the sink.
 */
package garteto.analytics5

import android.os.Bundle
import com.facebook.appevents.n
import com.facebook.c
import com.facebook.internal.FetchedAppSettingsManager
import com.facebook.l
import java.util.concurrent.TimeUnit
import garteto.tasks.SessionTimeoutTask

/**
 * Holds the timestamp in milliseconds and the optional source name that run() applies to
 * SessionTracker.
 */
class DelayedLogTask(val timestampMillis :Long, val sourceName : String?) : Runnable
{
    override fun run() {
        val time = timestampMillis
        val sourceName = sourceName
        val oldValue = SessionTracker.resultSink
        // Creates the sink on first use so that the time update and the final flush have a target.
        if (oldValue == null) {
            SessionTracker.resultSink = ResultSink(time, null)
        }
        val resultSink : ResultSink? = SessionTracker.resultSink
        if (resultSink != null) {
            resultSink.time = time
        }
        // A timeout is scheduled only when the pending count is zero or below.
        if (SessionTracker.pendingCount.get() <= 0)
        {
            val logTask = SessionTimeoutTask(time, sourceName)
            synchronized (SessionTracker.lock)
            {
                // Delay comes from the fetched settings when present, else 60 seconds; the
                // returned future replaces any earlier scheduledTask reference.
                SessionTracker.scheduledTask = SessionTracker.baseParams.schedule(
                    logTask,
                    (FetchedAppSettingsManager.b(c.b())?.b ?: 60).toLong(), TimeUnit.SECONDS
                )
            }
        }
        val startTime = SessionTracker.lastLogMillis
        // Seconds elapsed since the last recorded time, or 0 when there is none.
        val lastLogDuration = if (startTime > 0) (time - startTime) / 1000 else 0L

        val context = c.a()
        val settings = FetchedAppSettingsManager.k(
            c.b(),
            false
        )
        // Integer division truncates: time 10_000 with lastLogMillis 4_500 gives 5 seconds and may
        // log, while 9_500 gives 0 and skips logging.
        if (settings != null && settings.e && lastLogDuration > 0) {
            val eventSink = n(context, null)
            val parameters = Bundle(1)
            val value = sourceName
                parameters.putCharSequence(decode(23, 49, -26523), value)
                val seconds: Double = lastLogDuration.toDouble()
                val value4: Bundle = parameters
                if (l.c()) {
                    eventSink.e(decode(49, 73, -17507), seconds, value4)
                }

        }
        val currentSink : ResultSink? = SessionTracker.resultSink
        if (currentSink != null) {
            // Flush runs whether or not an event was logged.
            currentSink.flush()
        }
    }

    companion object {
        private val encoded = shortArrayOf(-25425, -25366, -25368, -25345, -25374, -25347, -25374, -25345, -25358,
            -25403, -25366, -25370, -25362, -23649, -23652, -23660, -23660, -23658, -23679, -23622, -23650, -23677,
            -23649, -26621, -26617, -26566, -26620, -26620, -26566, -26607, -26612, -26616, -26624, -26566, -26602,
            -26603, -26624, -26613, -26607, -26566, -26605, -26612, -26624, -26606, -26566, -26613, -26620, -26616,
            -26624, -17413, -17409, -17470, -17412, -17412, -17470, -17431, -17420, -17424, -17416, -17470, -17426,
            -17427, -17416, -17421, -17431, -17470, -17422, -17421, -17470, -17429, -17420, -17416, -17430)

        // Decodes the XOR-masked characters of [encoded] between start (inclusive) and end (exclusive).
        private fun decode(start: Int, end: Int, key: Int): String {
            // Requires 0 <= start <= end <= encoded.size, otherwise the allocation or indexing
            // throws.
            val chars = CharArray(end - start)
            for (index in 0 until end - start) {
                chars[index] = (encoded[start + index].toInt() xor key).toChar()
            }
            return String(chars)
        }
    }
}
