package com.picsart.studio.editor.home

/** An onboarding hint handed to the editor's main bar: its data and its kind. */
class OnBoardingInfo(val data: OnBoardingData, val kind: Int)
