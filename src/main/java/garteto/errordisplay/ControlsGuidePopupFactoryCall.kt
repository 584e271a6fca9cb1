package garteto.errordisplay

import com.tokens.guide.ControlsGuide
import garteto.controlsguide.ControlsGuidePopup

// The guide popup's factory call that PopupPresenter and DialogPresenter make on the popup's companion.

/** The guide popup as its factory builds it; the presenters call it on the popup's own companion. */
internal fun ControlsGuidePopup.Companion.newInstance(guide: ControlsGuide, text: String, mode: Int): ControlsGuidePopup =
    ControlsGuidePopup.ControlsGuidePopupFactory.newInstance(guide, text, mode)
