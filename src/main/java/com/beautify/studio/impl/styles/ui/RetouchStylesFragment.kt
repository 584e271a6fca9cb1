package com.beautify.studio.impl.styles.ui

import android.util.Log
import android.view.View
import com.beautify.studio.impl.analytics.ChooserAnalyticsParams
import com.beautify.studio.impl.common.presentation.BeautifyBaseFragment

/**
 * The styles tool's screen: the style chosen and applied, the state of its list of styles, the quick tool's options
 * and the logger of its events.
 */
class RetouchStylesFragment : BeautifyBaseFragment() {
    /** Whether the styles list keeps its state when a style is applied. */
    var skipAdapterReset = false
    val stylesAdapterStateHandler = StylesAdapterStateHandler()
    var quickToolUiHolder: QuickToolUiHolder? = null
    private val styleViewModel = StyleViewModel()
    private val eventLogger = EventLogger()

    fun styleViewModel(): StyleViewModel = styleViewModel

    fun eventLogger(): EventLogger? = eventLogger

    /** The styles list's state: the position it is scrolled to, back at the top after a reset. */
    class StylesAdapterStateHandler {
        var scrollPosition = 0

        fun reset() {
            scrollPosition = 0
        }
    }

    /** The quick tool's views: its options. */
    class QuickToolUiHolder(val optionsView: View)

    /** The style chosen, and those applied, in order. */
    class StyleViewModel {
        var currentStyle: String? = null
        val appliedStyles = mutableListOf<String>()

        fun currentStyle(): String? = currentStyle

        fun applyStyle(style: String) {
            appliedStyles += style
        }
    }

    /** Logs the tool's events with the analytics values of where it was opened. */
    class EventLogger {
        fun logEvent(params: ChooserAnalyticsParams, name: String, value: String, extra: String?) {
            Log.i("RetouchStyles", "$name $value ${params.touchPoint} ${params.analyticContext}" + (extra?.let { " $it" } ?: ""))
        }
    }
}
