package com.picsart.logger

import android.util.Log

/**
 * The editor's static logger: tagged lines to the Android log, debug lines with an optional error.
 */
object PALog {
    @JvmStatic
    fun log(tag: String?, message: String?) {
        Log.i(tag, message.toString())
    }

    @JvmStatic
    fun l(tag: String?, message: String?) {
        Log.i(tag, message.toString())
    }

    @JvmStatic
    fun a(tag: String?, message: String?) {
        Log.i(tag, message.toString())
    }

    @JvmStatic
    fun debug(tag: String?, message: String?) {
        Log.d(tag, message.toString())
    }

    @JvmStatic
    @JvmOverloads
    fun d(tag: String?, message: String?, error: Throwable? = null) {
        Log.d(tag, message.toString(), error)
    }
}
