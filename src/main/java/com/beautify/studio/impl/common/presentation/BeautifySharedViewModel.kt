package com.beautify.studio.impl.common.presentation

import android.graphics.Bitmap
import com.beautify.studio.impl.analytics.AnalyticsBaseParams

/** The state that the beautify editor's tools share: the photo being edited and the session's analytics parameters. */
open class BeautifySharedViewModel(private val image: Bitmap, private val analyticsBaseParams: AnalyticsBaseParams) {
    fun image(): Bitmap = image

    fun analyticsBaseParams(): AnalyticsBaseParams = analyticsBaseParams
}
