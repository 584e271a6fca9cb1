package garteto.errordisplay

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentTransaction
import com.tokens.guide.ControlsGuide
import garteto.controlsguide.ControlsGuidePopup

// androidx Fragment's members under the shrunk names that PopupPresenter calls.

/** The fragment added under the tag, or null (FragmentManager.findFragmentByTag). */
internal fun FragmentManager.J(tag: String): Fragment? = findFragmentByTag(tag)

/** Removes the fragment in this transaction (FragmentTransaction.remove). */
internal fun FragmentTransaction.o(fragment: Fragment): FragmentTransaction = remove(fragment)

/** The guide popup as its factory builds it; the presenters call it on the popup's own companion. */
internal fun ControlsGuidePopup.Companion.newInstance(guide: ControlsGuide, text: String, mode: Int): ControlsGuidePopup =
    ControlsGuidePopup.ControlsGuidePopupFactory.newInstance(guide, text, mode)
