package garteto.l9

import android.os.Handler
import android.os.Looper
import garteto.executor.HandlerExecutor

/** Runs each task on the main thread. */
class TaskExecutor : HandlerExecutor(Handler(Looper.getMainLooper()))
