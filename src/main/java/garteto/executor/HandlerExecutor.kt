package garteto.executor

import android.os.Handler
import java.util.concurrent.Executor

/** Runs each command on [handler]'s thread. */
open class HandlerExecutor(private val handler: Handler) : Executor {
    override fun execute(command: Runnable) {
        handler.post(command)
    }
}
