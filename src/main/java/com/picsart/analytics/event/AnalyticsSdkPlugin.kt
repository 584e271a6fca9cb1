package com.picsart.analytics.event

/** The analytics SDK's plugin: the parts that a session is built from, each made when first read. */
class AnalyticsSdkPlugin(
    @JvmField val pluginConfig: Lazy<Any>,
    @JvmField val batchFileReaderWriter: Lazy<Any>,
    @JvmField val sessionState: Lazy<Any>,
    @JvmField val settings: Lazy<Any>,
    @JvmField val eventSink: Lazy<Any>,
    @JvmField val batchConfig: Lazy<Any>,
    @JvmField val pluginSettings: Lazy<Any>,
)
