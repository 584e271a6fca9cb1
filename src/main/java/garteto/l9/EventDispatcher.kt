package garteto.l9

import com.clevertap.android.sdk.CleverTapInstanceConfig
import java.util.concurrent.Executor

/** One analytics task: the account it works for, the lane it is queued on, where its work runs, and its name. */
class EventDispatcher<TResult>(
    val config: CleverTapInstanceConfig?,
    val executor: Executor,
    val targetExecutor: Executor,
    val tag: String?
)
