package com.picsart.analytics.internal

import java.util.concurrent.Executor

/** A request to the analytics plugin: its name, the transport that sends its events, their executor and its logger. */
class AnalyticsRequest(
    @JvmField val name: String,
    @JvmField val transport: Any?,
    private val executor: Executor,
    @JvmField val logger: Any?,
) {
    fun executor(): Executor = executor
}
