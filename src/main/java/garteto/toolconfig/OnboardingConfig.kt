/*
 * Holds the onboarding badge and tooltip settings that Gson maps from snake_case JSON keys; only
 * onboardingBadgeUrl may be null.
 */
package garteto.toolconfig

import com.google.gson.annotations.SerializedName

class OnboardingConfig(
        @SerializedName("badge_url") val badgeUrl: String,
        @SerializedName("default_premium_badge") val defaultPremiumBadge: String,
        @SerializedName("onboarding_badge_url") val onboardingBadgeUrl: String?,
        @SerializedName("enable_tooltip") val enableTooltip: Boolean
)
