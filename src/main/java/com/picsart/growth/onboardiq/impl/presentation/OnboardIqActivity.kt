package com.picsart.growth.onboardiq.impl.presentation

import android.view.View
import androidx.appcompat.app.AppCompatActivity

/** The onboarding questionnaire's screen. */
class OnboardIqActivity : AppCompatActivity() {
    /** The screen's theme state: the content view that its window shows. */
    val themeState by lazy { ThemeState(findViewById(android.R.id.content)) }

    class ThemeState(val contentView: View)
}
