package garteto.typefacecompat

import garteto.typeface.TypefaceLoader

/** Holds a font being loaded for a view. */
class TypefaceHolder {
    /** Hands the loaded typeface on to callback, when there is one. */
    class CallbackAdapter(@JvmField val callback: TypefaceLoader.FontCallback?)
}
