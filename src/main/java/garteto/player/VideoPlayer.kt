package garteto.player

import android.content.Context
import android.view.View

/**
 * A video player that a screen embeds: its view, sized once by createView, and the load, play, pause and
 * fullscreen steps of one stream.
 */
interface VideoPlayer {
    fun getView(): View

    /** Prepares the stream at [url]. */
    fun load(context: Context, url: String)

    fun setFullscreen(fullscreen: Boolean)

    /** Keeps the current position for the next load. */
    fun savePosition()

    fun createView(context: Context, fullscreen: Boolean)

    fun pause()

    fun play()
}
