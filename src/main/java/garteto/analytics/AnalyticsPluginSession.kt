package garteto.analytics

import com.picsart.analytics.internal.persistance.BatchFileReaderWriter
import garteto.analyticsconfig.AnalyticsPluginConfig
import garteto.analyticsconfig.AnalyticsPluginSettings
import java.util.concurrent.Executor

/** A session of the analytics plugin: the parts it runs on, as the plugin held them when the session was made. */
class AnalyticsPluginSession(
    @JvmField val config: AnalyticsPluginConfig,
    @JvmField val store: BatchFileReaderWriter,
    @JvmField val sessionState: AnalyticsSessionState,
    @JvmField val settings: AnalyticsSettings,
    @JvmField val pluginSettings: AnalyticsPluginSettings,
    @JvmField val sink: AnalyticsEventSink,
    @JvmField val batchConfig: AnalyticsBatchConfig,
    @JvmField val transport: Any?,
    @JvmField val executor: Executor,
    @JvmField val logger: Any?,
)
