package garteto.editorhome

/** Whether an editor tool's onboarding hint is being set up, so that no second one starts meanwhile. */
object OnBoardingFlags {
    @JvmField
    var isActive = false
}
