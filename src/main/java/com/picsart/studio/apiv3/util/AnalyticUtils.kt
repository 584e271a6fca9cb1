package com.picsart.studio.apiv3.util

import android.content.Context
import android.util.Log
import java.util.UUID

/**
 * The app's analytics tracker: one per application. Each tracked event is written to the log
 * with the current analytics session.
 */
class AnalyticUtils private constructor(val context: Context) {

    fun track(event: Any) {
        Log.i(TAG, "${currentSession()} $event")
    }

    companion object {
        private const val TAG = "Analytics"

        @Volatile
        private var instance: AnalyticUtils? = null

        /** The analytics session of this run of the app. */
        private val session: String by lazy { UUID.randomUUID().toString() }

        @JvmStatic
        fun getInstance(context: Context): AnalyticUtils =
            instance ?: synchronized(this) {
                instance ?: AnalyticUtils(context.applicationContext).also { instance = it }
            }

        @JvmStatic
        fun currentSession(): String = session
    }
}
