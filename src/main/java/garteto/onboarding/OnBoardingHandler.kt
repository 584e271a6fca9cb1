package garteto.onboarding

import com.picsart.studio.editor.home.OnBoardingInfo

/** Where an onboarding hint goes: the main bar that shows it, what runs once it is shown, and what runs when its tool is not in the bar. */
class OnBoardingHandler(
    val mainBar: MainToolBar,
    val onOnBoardingShown: () -> Unit,
    val onToolMissing: (OnBoardingInfo) -> Unit
)
