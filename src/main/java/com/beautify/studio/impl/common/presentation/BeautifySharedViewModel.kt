package com.beautify.studio.impl.common.presentation

import android.graphics.Bitmap
import com.beautify.studio.impl.analytics.AnalyticsBaseParams
import garteto.effects2.EffectRequest

/** The state that the beautify editor's tools share: the photo being edited and the session's analytics parameters. */
open class BeautifySharedViewModel(private val image: Bitmap, private val analyticsBaseParams: AnalyticsBaseParams) {
    fun image(): Bitmap = image

    fun analyticsBaseParams(): AnalyticsBaseParams = analyticsBaseParams

    /** The result that the editor takes back when the tool closes; null once the tool was reset. */
    private var editorResult: Any? = null

    /** The effect requests that the tools applied, in order. */
    val appliedEffects: MutableList<EffectRequest> = ArrayList()

    fun editorResult(): Any? = editorResult

    fun setEditorResult(result: Any?) {
        editorResult = result
    }

    /** Applies an effect request to the shared photo, then runs onApplied, if any. */
    fun applyEffect(request: EffectRequest, onApplied: Runnable?) {
        appliedEffects.add(request)
        onApplied?.run()
    }
}
