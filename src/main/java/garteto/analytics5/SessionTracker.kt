package garteto.analytics5

import java.util.concurrent.Executors
import java.util.concurrent.ScheduledExecutorService
import java.util.concurrent.ScheduledFuture
import java.util.concurrent.atomic.AtomicInteger

/**
 * The app session's shared state: the session, how many screens are in the foreground, the
 * session timeout that is scheduled and the executor that runs it, and when time was last logged.
 */
object SessionTracker {
    var resultSink: ResultSink? = null

    val pendingCount = AtomicInteger(0)

    val lock = Any()

    var scheduledTask: ScheduledFuture<*>? = null

    val baseParams: ScheduledExecutorService = Executors.newSingleThreadScheduledExecutor()

    var lastLogMillis: Long = 0L
}
