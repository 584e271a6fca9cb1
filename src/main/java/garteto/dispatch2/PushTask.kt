package garteto.dispatch2

import android.content.Context
import com.clevertap.android.sdk.CleverTapInstanceConfig
import com.clevertap.android.sdk.events.EventGroup

/** A task of a CleverTap account that processes its queued events of one group (the pushes viewed, say). */
abstract class PushTask(@JvmField val config: CleverTapInstanceConfig) {
    abstract fun processEvents(context: Context, group: EventGroup)
}
