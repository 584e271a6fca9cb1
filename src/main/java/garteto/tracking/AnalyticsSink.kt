package garteto.tracking

import android.content.Context

/**
 * An analytics service that the app reports its user profile and events to.
 */
interface AnalyticsSink {
    fun setUserName(s: String)

    fun setUserEmail(s: String)

    fun pushProfile(map: Map<String, Any>?)

    fun setPushToken(context: Context, s: String)

    fun pushEvent(s: String, map: Map<String, Any>)

    fun pushEventName(s: String)

    fun incrementCounter(s: String)

    fun pushProfileProperty(o: Any, s: String)
}
