package garteto.analytics5

import android.content.Context

/**
 * The current app session: when it started and the time of its last activity. flush() keeps both in
 * the app's preferences, so a session survives the process.
 */
class ResultSink(val startTime: Long, lastTime: Long?) {
    var time: Long = lastTime ?: startTime

    fun flush() {
        com.facebook.c.a().getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE).edit()
            .putLong(KEY_START, startTime)
            .putLong(KEY_LAST, time)
            .apply()
    }

    companion object {
        const val PREFERENCES = "app_session"
        const val KEY_START = "session_start"
        const val KEY_LAST = "session_last"
    }
}
