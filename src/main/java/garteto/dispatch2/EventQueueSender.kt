package garteto.dispatch2

import android.content.Context
import com.clevertap.android.sdk.events.EventGroup
import org.json.JSONArray

/** Sends a batch of queued analytics events of one group on; caller names who asked, if anyone. */
interface EventQueueSender {
    fun sendQueue(context: Context, group: EventGroup, queue: JSONArray, caller: String?)
}
