package garteto.ia

import android.graphics.drawable.Drawable

/**
 * A view with two backgrounds, a primary and a secondary one; its observed flags
 * (ViewBackgroundFalseObserver, ViewOverlayTrueObserver ...) set the one that their value calls for.
 */
interface BackgroundHost {

    fun primaryBackground(): Drawable?

    fun secondaryBackground(): Drawable?
}
