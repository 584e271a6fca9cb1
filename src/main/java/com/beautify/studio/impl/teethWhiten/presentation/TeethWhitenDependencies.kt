package com.beautify.studio.impl.teethWhiten.presentation

import com.beautify.studio.impl.common.errorHandling.ToolErrorMapper
import com.beautify.studio.settings.entity.BeautifyTools
import garteto.analytics.AnalyticsEvent
import garteto.analytics3.ErrorResult
import garteto.mappers.Mapper

/**
 * What the teeth-whiten tool takes from its editor: which tools are for subscribers, how a failed result becomes
 * an analytics event, and how a thrown error becomes the error that the screen shows.
 */
class TeethWhitenDependencies(
    @JvmField val toolSettings: ToolSettings,
    @JvmField val eventMapper: Mapper<ErrorResult, AnalyticsEvent>,
    @JvmField val errorMapper: ToolErrorMapper,
) {
    /** The editor's tool settings: whether a tool's subscriber lock is on. */
    fun interface ToolSettings {
        fun isEnabled(tool: BeautifyTools): Boolean
    }
}
