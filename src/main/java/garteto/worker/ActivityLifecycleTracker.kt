package garteto.worker

import android.app.Activity
import android.app.Application
import android.os.Bundle

/** Counts the app's started activities, to tell whether the app is in the foreground. */
class ActivityLifecycleTracker : Application.ActivityLifecycleCallbacks {
    @Volatile
    private var started = 0

    val isInForeground: Boolean
        get() = started > 0

    override fun onActivityStarted(activity: Activity) {
        started++
    }

    override fun onActivityStopped(activity: Activity) {
        started--
    }

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {}

    override fun onActivityResumed(activity: Activity) {}

    override fun onActivityPaused(activity: Activity) {}

    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}

    override fun onActivityDestroyed(activity: Activity) {}
}
