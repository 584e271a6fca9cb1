package garteto.profile

import com.clevertap.android.sdk.CleverTapInstanceConfig
import garteto.filecache.ConfigWrapper
import garteto.tasks.ResultSink
import garteto.tasks.TaskQueue

/** The user profile of one device on an analytics account, with where its changes and events go and its files. */
class ProfileStore(
    val deviceId: String?,
    val config: CleverTapInstanceConfig,
    val queue: TaskQueue,
    val sink: ResultSink,
    val files: ConfigWrapper
)
