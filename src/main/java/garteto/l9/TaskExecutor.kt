package garteto.l9

import java.util.concurrent.Executor
import java.util.concurrent.Executors

/** Where the analytics tasks' work runs: a pool of background threads. */
class TaskExecutor : Executor {
    private val pool = Executors.newCachedThreadPool { runnable -> Thread(runnable, "analytics-work").apply { isDaemon = true } }

    override fun execute(command: Runnable) = pool.execute(command)
}
