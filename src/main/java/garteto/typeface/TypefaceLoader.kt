package garteto.typeface

import android.graphics.Typeface

/** Loads fonts for the views that ask: each gets the typeface through its callback. */
class TypefaceLoader {
    interface FontCallback {
        fun onTypefaceLoaded(typeface: Typeface)
    }
}
