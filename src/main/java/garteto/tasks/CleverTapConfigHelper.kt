package garteto.tasks

import android.app.Application
import android.content.Context

/**
 * Helpers for building the analytics account's instance config.
 */
object CleverTapConfigHelper {
    /**
     * The context that the instance config is built with: the application's own context.
     */
    @JvmStatic
    fun fromApplication(application: Application): Context = application.applicationContext ?: application
}
