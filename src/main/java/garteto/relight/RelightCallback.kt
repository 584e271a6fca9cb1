package garteto.relight

/** A callback of the relight screen; the colour that it fills its drawn progress with is shared by all. */
interface RelightCallback {
    companion object {
        /** White at 30% opacity (ARGB), so the content shows through the fill. */
        const val fillColor: Int = 0x4DFFFFFF
    }
}
