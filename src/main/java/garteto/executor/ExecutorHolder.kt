package garteto.executor

import android.os.Handler
import android.os.Looper
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.TaskCompletionSource
import java.util.concurrent.Executor
import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.ThreadPoolExecutor
import java.util.concurrent.TimeUnit

/**
 * The background executor of the tools, and tasks that complete after a delay.
 */
object ExecutorHolder {
    @JvmField
    val executor: Executor = ThreadPoolExecutor(1, 4, 30L, TimeUnit.SECONDS, LinkedBlockingQueue())

    private val mainHandler = Handler(Looper.getMainLooper())

    /** A task that succeeds with {@code result} after {@code delayMillis}. */
    @JvmStatic
    fun <T> delay(delayMillis: Long, result: T?): Task<T> {
        val source = TaskCompletionSource<T>()
        mainHandler.postDelayed({ source.trySetResult(result) }, delayMillis)
        return source.task
    }

    @JvmStatic
    fun <T> createTask(delayMillis: Long, result: T?): Task<T> = delay(delayMillis, result)
}
