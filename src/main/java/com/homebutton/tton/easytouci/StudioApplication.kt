package com.homebutton.tton.easytouci

import android.app.Application
import app.media.AnrReporter
import app.media.AnrWatchdog
import app.media.AppInfo
import app.media.ColdStartTracker
import app.media.ReportTarget
import app.media.SystemServices
import com.facebook.perf.background.BackgroundStartupDetector
import garteto.analytics6.CleverTapTracker
import garteto.analytics6.LoggingAnalyticsTracker
import garteto.crash.CrashGuard
import garteto.tracking.AnalyticsSink

/** The app's process: runs the start-up work of the code's own classes as they join. */
class StudioApplication : Application() {
    /** The analytics services that events go to. */
    lateinit var analyticsSinks: List<AnalyticsSink>
    /** Tells a cold start with an Activity from a background one. */
    lateinit var startupDetector: BackgroundStartupDetector
    /** Polls the system for an ANR of this process; its findings go to [anrReports]. */
    lateinit var anrWatchdog: AnrWatchdog
    /** The watchdog's findings, as report codes, in order. */
    val anrReports: MutableList<Int> = java.util.Collections.synchronizedList(ArrayList())

    override fun onCreate() {
        super.onCreate()
        com.facebook.c.sdkInitialize(this)
        CrashGuard.enabled = true
        analyticsSinks = listOf(LoggingAnalyticsTracker(), CleverTapTracker(this))
        AppInfo.init(this)
        startupDetector = ColdStartTracker.getOrCreateDetector(this, true, COLD_START_TIMEOUT_MS)
        anrWatchdog = AnrWatchdog(AnrReporter(), ReportTarget { _, _, code -> anrReports.add(code) }, SystemServices(this), System.currentTimeMillis())
        anrWatchdog.isDaemon = true
        anrWatchdog.start()
    }

    private companion object {
        const val COLD_START_TIMEOUT_MS = 5000L
    }
}
