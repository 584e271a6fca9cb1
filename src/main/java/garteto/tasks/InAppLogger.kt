package garteto.tasks

import android.util.Log

/** The in-app messages' logger: messages go to the platform log, under a tag when one is given. */
open class InAppLogger {
    open fun log(message: String) {
        Log.d(TAG, message)
    }

    open fun log(tag: String, message: String) {
        Log.d(TAG, "$tag: $message")
    }

    private companion object {
        const val TAG = "InApp"
    }
}
