package garteto.l9

import com.clevertap.android.sdk.CleverTapInstanceConfig
import java.util.concurrent.Executor

/**
 * A task of an account's (or the app's) work, named [tag]: it runs on [executor] and hands its result on on
 * [resultExecutor].
 */
class EventDispatcher<TResult>(
    val config: CleverTapInstanceConfig?,
    val executor: Executor,
    val resultExecutor: Executor,
    val tag: String?
)
