package garteto.toggle

/** Told when the background or the video is switched on or off. */
interface ToggleListener {
    fun onBackgroundToggled(enabled: Boolean)

    fun onVideoToggled(enabled: Boolean)
}
