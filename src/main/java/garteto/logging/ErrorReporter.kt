package garteto.logging

import android.util.Log

/**
 * Reports the app's non-fatal errors: a message (with whether it is fatal), or a caught throwable. Reports go to
 * the log under one tag.
 */
object ErrorReporter {
    private const val TAG = "ErrorReporter"

    @JvmStatic
    fun report(message: String, fatal: Boolean?) {
        if (fatal == true) Log.wtf(TAG, message) else Log.e(TAG, message)
    }

    /** A debug line: what the error filter decided and why. */
    @JvmStatic
    fun d(message: String) {
        Log.d(TAG, message)
    }

    @JvmStatic
    fun report(error: Throwable) {
        Log.e(TAG, error.message ?: error.javaClass.name, error)
    }
}
