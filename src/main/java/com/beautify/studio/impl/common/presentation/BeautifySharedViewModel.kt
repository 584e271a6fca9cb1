package com.beautify.studio.impl.common.presentation

import android.graphics.Bitmap
import androidx.lifecycle.s
import com.beautify.studio.impl.analytics.AnalyticsBaseParams
import com.picsart.subscription.SubscriptionManager
import garteto.key.Key
import garteto.key.SubscriptionFeatureFlag
import garteto.loading.LoadingIndicator

/**
 * The state that the beautify editor's tools share: the photo being edited, the session and its analytics parameters,
 * the editor's loading indicator, the brush results that the tools post, and whether the user has subscribed.
 */
open class BeautifySharedViewModel(
    private val image: Bitmap,
    private val analyticsBaseParams: AnalyticsBaseParams,
    private val subscription: Key = SubscriptionFeatureFlag(SubscriptionManager()),
) {
    /** The editor session's id. */
    @JvmField
    val sessionId: String = analyticsBaseParams.editorSid

    @JvmField
    var loadingIndicator: LoadingIndicator? = null

    @JvmField
    val brushResultData = s<BrushResultState>()

    fun image(): Bitmap = image

    fun analyticsBaseParams(): AnalyticsBaseParams = analyticsBaseParams

    fun isSubscribed(): Boolean = subscription.isEnabled
}
