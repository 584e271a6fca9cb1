/*
 * Describes one tool's settings as Gson reads them from JSON, with each property bound to a
 * snake_case key through SerializedName. Onboarding, tutorial and analytics params are nested
 * objects of their own types.
 */
package garteto.toolconfig

import com.google.gson.annotations.SerializedName
import garteto.analytics.EventParams
import garteto.model.Describable

/**
 * The nullable flags and sizes may be absent from the JSON, while name, license and
 * enableWatermark are non-null. onboarding is the only var, so it alone can be replaced after
 * parsing.
 */
class ToolConfig(
        @SerializedName("name") val name: String,
        @SerializedName("icon") val icon: String,
        @SerializedName("localization_key") val localizationKey: String,
        @SerializedName("is_photo_replacement_enabled") val isPhotoReplacementEnabled: Boolean?,
        @SerializedName("default_mode") val defaultMode: String,
        @SerializedName("license") val license: String,
        @SerializedName("size") val size: Int?,
        @SerializedName("rendering_engine_type") val renderingEngineType: String?,
        @SerializedName("rendering_engine_auto_tool_type") val renderingEngineAutoToolType: String?,
        @SerializedName("enable_watermark") val enableWatermark: Boolean,
        @SerializedName("enable_save_img") val enableSaveImg: Boolean?,
        @SerializedName("enable_image_reporting") val enableImageReporting: Boolean?,
        @SerializedName("onboarding") var onboarding: OnboardingConfig,
        @SerializedName("tutorial") val tutorial: Describable,
        @SerializedName("params") val params: EventParams
)
