/*
 * Implements VideoPlayer with the Media3 ExoPlayer and PlayerView, keeping one view and at most
 * one player that loops an HLS stream loaded from a url. createView makes the view once and load
 * makes the player once, seeking to playbackPosition. play binds the player to the view and starts
 * playback. Because pause releases the player and nulls the field, callers save the position first
 * and call load again to resume. setFullscreen switches between the remembered layout params and
 * fullscreenLayoutParams.
 */
package garteto.videoplayer

import android.content.Context
import android.util.TypedValue
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout

import androidx.media3.common.MediaItem
import androidx.media3.common.Player
import androidx.media3.common.util.UnstableApi
import androidx.media3.common.util.Util
import androidx.media3.datasource.DataSource
import androidx.media3.datasource.DefaultDataSource
import androidx.media3.datasource.DefaultHttpDataSource
import androidx.media3.exoplayer.ExoPlayer
import androidx.media3.exoplayer.hls.HlsMediaSource
import androidx.media3.exoplayer.trackselection.AdaptiveTrackSelection
import androidx.media3.exoplayer.trackselection.DefaultTrackSelector
import androidx.media3.exoplayer.trackselection.TrackSelector
import androidx.media3.exoplayer.upstream.DefaultBandwidthMeter
import androidx.media3.ui.PlayerView

import garteto.resources.TypefaceLoader
import garteto.player.VideoPlayer

/**
 * Marks the class with the Media3 unstable-API opt-in, so code that uses it must opt in as well.
 */
@UnstableApi
class Media3PlayerView : VideoPlayer {
    /**
     * Null before load and after pause, so savePosition and play leave the player alone in those
     * states.
     */
    var player: ExoPlayer? = null
    var playerView: PlayerView? = null
    var layoutParams: ViewGroup.LayoutParams? = null
    /**
     * Must be set by the caller before setFullscreen(true), since reading an unset lateinit
     * property throws.
     */
    lateinit var fullscreenLayoutParams: FrameLayout.LayoutParams
    /**
     * Position in milliseconds, starting at 0; savePosition writes it and load seeks to it, which
     * carries progress across a pause and reload.
     */
    var playbackPosition: Long = 0

    override fun getView(): View {
        // Throws NullPointerException until createView has set playerView.
        return playerView!!
    }

    override fun load(context: Context, url: String) {
        // Later calls are ignored while a player exists, including calls with another url.
        if (player != null) return
        // A bandwidth meter is used to estimate bandwidth during playback.
        val bandwidthMeter = DefaultBandwidthMeter.Builder(context).build()
        // Handles track selection.
        val trackSelector: TrackSelector = DefaultTrackSelector(
            context,
            AdaptiveTrackSelection.Factory(),
        )
        // Produces DataSource instances through which media data is loaded.
        val dataSourceFactory: DataSource.Factory = DefaultDataSource.Factory(
            context,
            DefaultHttpDataSource.Factory()
                .setUserAgent(Util.getUserAgent(context, context.packageName))
                .setTransferListener(bandwidthMeter.getTransferListener()),
        )

        // Create a player instance.
        player = ExoPlayer.Builder(context)
            .setTrackSelector(trackSelector)
            .build()
            .apply {
                setMediaSource(
                    HlsMediaSource
                        .Factory(dataSourceFactory)
                        .createMediaSource(MediaItem.fromUri(url)),
                )
                prepare()
                setRepeatMode(Player.REPEAT_MODE_ONE)
                // Seeking after prepare resumes a rebuilt player, e.g. a saved 45000 restarts 45
                // seconds in; repeat-one restarts the item at its end.
                seekTo(playbackPosition)
            }
    }

    override fun setFullscreen(fullscreen: Boolean) {
        if (fullscreen) {
            // Saves the current params before switching, so a later false call can put them back.
            layoutParams = playerView!!.getLayoutParams()
            playerView!!.setLayoutParams(fullscreenLayoutParams)
        } else {
            // Uses the params from the last true call, or the ones createView set if fullscreen
            // was never entered.
            playerView!!.setLayoutParams(layoutParams)
        }
    }

    override fun savePosition() {
        player?.let {
            playbackPosition = it.getCurrentPosition()
        }
    }

    override fun createView(context: Context, fullscreen: Boolean) {
        // The view is built once, so the fullscreen flag on later calls has no effect.
        if (playerView != null) return
        // Turns dp into pixels with the display density, e.g. 408 by 299 dp at density 3.0 gives
        // 1224 by 897 pixels.
        val width = TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_DIP,
            (if (fullscreen) 408 else 240).toFloat(),
            context.getResources().getDisplayMetrics(),
        ).toInt()
        val height = TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_DIP,
            (if (fullscreen) 299 else 134).toFloat(),
            context.getResources().getDisplayMetrics(),
        ).toInt()

        playerView =
            PlayerView(context).apply {
                // The initial size is remembered so that it can be restored after fullscreen.
                layoutParams = FrameLayout.LayoutParams(width, height)
                    .also { params -> this@Media3PlayerView.layoutParams = params }
                // Buffering shows only while playback is wanted, controls stay hidden until the
                // user interacts, and the default artwork fills in when the media has none.
                setShowBuffering(PlayerView.SHOW_BUFFERING_WHEN_PLAYING)
                setUseArtwork(true)
                setControllerAutoShow(false)
                setDefaultArtwork(TypefaceLoader.getDefaultArtwork(context.getResources()))
            }
    }

    override fun pause() {
        player?.let {
            // Releasing frees the player's resources, and the field is cleared so load builds a
            // fresh player next time.
            it.stop()
            it.release()
            player = null
        }
    }

    override fun play() {
        // Without a view this block is skipped; the player bound here is null unless load ran
        // after the last pause.
        playerView?.let {
            it.requestFocus()
            it.setVisibility(View.VISIBLE)
            it.setPlayer(player)
        }
        // Playback begins once the prepared source is ready; with no player this does nothing.
        player?.setPlayWhenReady(true)
    }
}
