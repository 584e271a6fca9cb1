package com.beautify.studio.impl.common.presentation

import garteto.beautify3.AssetRepository
import android.graphics.Bitmap
import android.graphics.Matrix
import androidx.lifecycle.MutableLiveData
import com.beautify.studio.impl.analytics.AnalyticsBaseParams
import com.beautify.studio.impl.analytics.ChooserAnalyticsParams
import com.beautify.studio.settings.entity.BeautifyTools
import com.picsart.subscription.SubscriptionManager
import garteto.effects2.EffectRequest
import garteto.key.Key
import garteto.key.SubscriptionFeatureFlag
import garteto.loading.LoadingIndicator
import garteto.settings.ToolItem
import java.util.UUID

/**
 * The state that the beautify editor's tools share: the photo being edited, the session and its analytics parameters,
 * the editor's loading indicator, the brush results that the tools post, and whether the user has subscribed.
 */
open class BeautifySharedViewModel(
    private val image: Bitmap,
    private val analyticsBaseParams: AnalyticsBaseParams,
    private val subscription: Key = SubscriptionFeatureFlag(SubscriptionManager()),
) {
    /** A new editor session for [image], with fresh session ids. */
    constructor(image: Bitmap) : this(image, AnalyticsBaseParams(UUID.randomUUID().toString(), UUID.randomUUID().toString(), "editor", "beautify"))

    /** The editor session's id. */
    @JvmField
    val sessionId: String = analyticsBaseParams.editorSid

    /** The editor session's id, as the tools' results name it. */
    @JvmField
    val identifier: String = sessionId

    @JvmField
    var loadingIndicator: LoadingIndicator? = null

    @JvmField
    val brushResultData = MutableLiveData<BrushResultState>()

    /** Maps the photo onto the screen, once a tool shows it. */
    var imageMatrix: Matrix? = null

    fun image(): Bitmap = image

    fun originalBitmap(): Bitmap = image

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

    fun isSubscribed(): Boolean = subscription.isEnabled

    /** The photo as the tools have changed it, and how many times a tool changed it as a step of its own. */
    var editedBitmap: Bitmap? = null
        private set
    var editSteps = 0
        private set

    fun updateBitmap(bitmap: Bitmap, isStep: Boolean) {
        editedBitmap = bitmap
        if (isStep) editSteps++
    }

    /** Whether the automatic fix of a tool was applied to the photo in this session. */
    var autoFixApplied = false

    fun isAutoFixApplied(): Boolean = autoFixApplied

    /** How many times the face transformation was used in this session. */
    var faceTransformationActions = 0
        private set

    fun onFaceTransformationAction() {
        faceTransformationActions++
    }

    /** The tools' downloaded assets, once the editor has them. */
    @JvmField
    var assetRepository: AssetRepository? = null

    /** The tools' settings from the server; this host has no such server, so there are none. */
    fun toolSettings(): ToolSettings? = null

    /** The tools' entries in the server's settings. */
    class ToolSettings(val items: Map<BeautifyTools, ToolItem.ItemInfoHolder>?)

    /** Each tool's configuration from the server, by tool; none here, with no server. */
    val toolConfigs = ToolConfigs(emptyMap())

    class ToolConfigs(private val entries: Map<BeautifyTools, Entry>) {
        fun find(tool: BeautifyTools): Entry? = entries[tool]

        /** A tool's configuration: its settings. */
        class Entry(val settings: Any?)
    }

    /** The analytics values of a chooser opened from this editor: its source, in its origin's context. */
    fun analyticsParams(): ChooserAnalyticsParams = ChooserAnalyticsParams(analyticsBaseParams.source, analyticsBaseParams.origin)

    /** Goes back to the result last handed to the editor: drops the effects applied since. */
    fun restoreSavedState() {
        appliedEffects.clear()
    }

    /** Drops the tool's work: the applied effects and the editor's result. */
    fun resetState() {
        appliedEffects.clear()
        editorResult = null
    }
}
