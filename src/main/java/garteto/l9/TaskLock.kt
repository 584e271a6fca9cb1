package garteto.l9

import java.util.concurrent.Executor
import java.util.concurrent.Executors

/** Runs its tasks one after another, in the order given, on a thread of its own. */
class TaskLock : Executor {
    private val thread = Executors.newSingleThreadExecutor()

    override fun execute(command: Runnable) {
        thread.execute(command)
    }
}
