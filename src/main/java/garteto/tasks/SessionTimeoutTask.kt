package garteto.tasks

import garteto.analytics5.SessionTracker

/**
 * Runs when a session's timeout is up: unless a screen came back to the foreground meanwhile, the
 * session ends at timeMillis. It is kept a last time and dropped, so the next screen starts a new one.
 */
class SessionTimeoutTask(val timeMillis: Long, val sourceName: String?) : Runnable {
    override fun run() {
        if (SessionTracker.pendingCount.get() > 0) {
            return
        }
        val session = SessionTracker.resultSink
        if (session != null) {
            session.time = timeMillis
            session.flush()
        }
        SessionTracker.resultSink = null
        synchronized(SessionTracker.lock) {
            SessionTracker.scheduledTask = null
        }
    }
}
