package com.picsart.studio.editor.home

/** What an editor tool's onboarding hint shows: the tool it points at, its texts, how long it stays, and its kind. */
class OnBoardingData(
    val toolName: String,
    val title: String?,
    val message: String?,
    val durationMillis: Long,
    val kind: Int
)
