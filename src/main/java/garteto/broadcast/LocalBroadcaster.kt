package garteto.broadcast

import android.content.Context
import android.content.Intent

/** Sends broadcasts that only this app receives. */
class LocalBroadcaster private constructor(private val context: Context) {
    fun send(intent: Intent) {
        context.sendBroadcast(intent.setPackage(context.packageName))
    }

    companion object {
        @Volatile
        private var instance: LocalBroadcaster? = null

        @JvmStatic
        fun getInstance(context: Context): LocalBroadcaster =
            instance ?: synchronized(this) { instance ?: LocalBroadcaster(context.applicationContext).also { instance = it } }
    }
}
