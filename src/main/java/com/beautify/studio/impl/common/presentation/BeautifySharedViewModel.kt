package com.beautify.studio.impl.common.presentation

import android.graphics.Bitmap
import android.graphics.Matrix
import com.beautify.studio.impl.analytics.AnalyticsBaseParams

/** The state that the beautify editor's tools share: the photo being edited and the session's analytics parameters. */
open class BeautifySharedViewModel(private val image: Bitmap, private val analyticsBaseParams: AnalyticsBaseParams) {
    /** Maps the photo onto the screen, once a tool shows it. */
    var imageMatrix: Matrix? = null

    fun image(): Bitmap = image

    fun originalBitmap(): Bitmap = image

    fun analyticsBaseParams(): AnalyticsBaseParams = analyticsBaseParams
}
