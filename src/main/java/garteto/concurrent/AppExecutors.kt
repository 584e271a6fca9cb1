package garteto.concurrent

import java.util.concurrent.Executor
import java.util.concurrent.Executors

/** The app's executors. */
object AppExecutors {
    /** Runs work off the main thread. */
    @JvmField
    val BACKGROUND: Executor = Executors.newCachedThreadPool()
}
