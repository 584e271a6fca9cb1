package garteto.l9

import java.util.ArrayDeque
import java.util.concurrent.Executor
import java.util.concurrent.Executors

/** A lane of the analytics task manager: runs the tasks handed to it one at a time, in order, off the caller's thread. */
open class TaskHolder : Executor {
    private val queue = ArrayDeque<Runnable>()
    private var running: Runnable? = null

    @Synchronized
    override fun execute(command: Runnable) {
        queue.add(Runnable {
            try {
                command.run()
            } finally {
                next()
            }
        })
        if (running == null) next()
    }

    @Synchronized
    private fun next() {
        running = queue.poll()
        running?.let { threads.execute(it) }
    }

    private companion object {
        val threads: Executor = Executors.newCachedThreadPool { runnable -> Thread(runnable, "analytics-task").apply { isDaemon = true } }
    }
}
