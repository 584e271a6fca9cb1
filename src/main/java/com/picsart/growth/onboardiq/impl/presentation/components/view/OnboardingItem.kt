package com.picsart.growth.onboardiq.impl.presentation.components.view

/** An item of the onboarding questionnaire, shown in the row of the given view id. */
class OnboardingItem(@JvmField val rowId: Int)
