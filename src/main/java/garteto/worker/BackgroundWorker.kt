package garteto.worker

import garteto.config.AppConfig
import garteto.config.ConfigProvider
import java.util.concurrent.ScheduledExecutorService
import java.util.concurrent.ScheduledFuture
import java.util.concurrent.TimeUnit

/**
 * Works in the background each [intervalSeconds] while the app is in the foreground: each run reads the configuration
 * in force into [config].
 */
class BackgroundWorker(
    private val configProvider: ConfigProvider,
    private val executor: ScheduledExecutorService,
    private val tracker: ActivityLifecycleTracker,
    private val intervalSeconds: Int
) {
    private var task: ScheduledFuture<*>? = null

    @Volatile
    var config: AppConfig? = null
        private set

    /** Starts the runs, once. */
    fun start() {
        if (task == null) {
            task = executor.scheduleWithFixedDelay({ run() }, 0, intervalSeconds.toLong(), TimeUnit.SECONDS)
        }
    }

    private fun run() {
        if (tracker.isInForeground) config = configProvider.config()
    }

    /** Told how one background request ended: on the network, with an error, or well. */
    interface ResultHandler {
        fun onNetworkFailure()

        fun onError(error: Error)

        fun onSuccess()
    }
}
