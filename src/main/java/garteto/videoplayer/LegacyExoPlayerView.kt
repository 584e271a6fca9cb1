/*
 * Implements VideoPlayer with one view and at most one player, which plays an HLS media source
 * built from a url and repeats it. createView builds the view once, load builds the player once
 * and seeks to the saved position, and play attaches the player to the view and starts it.
 * savePosition must run before pause, because pause releases the player and clears its field; a
 * later load then resumes from the saved point. setFullscreen swaps between the remembered layout
 * params and fullscreenLayoutParams.
 */
package garteto.videoplayer

import android.content.Context
import android.util.TypedValue
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout

import com.google.android.exoplayer2.ExoPlayer
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.f
import com.google.android.exoplayer2.i
import com.google.android.exoplayer2.source.hls.HlsMediaSource
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector
import com.google.android.exoplayer2.ui.StyledPlayerView
import com.google.android.exoplayer2.upstream.DataSource
import com.google.android.exoplayer2.upstream.DefaultDataSource
import com.google.android.exoplayer2.upstream.DefaultHttpDataSource

import garteto.resources.TypefaceLoader
import garteto.player.VideoPlayer
import garteto.bandwidth.BandwidthMeter2
import garteto.util.AppUtils

class LegacyExoPlayerView : VideoPlayer {
    /**
     * Null until load and again after pause, so play and savePosition skip the player while no
     * load is active.
     */
    var exoPlayer: f? = null
    var playerView: StyledPlayerView? = null
    var layoutParams: ViewGroup.LayoutParams? = null
    /**
     * The caller must assign this before setFullscreen(true), or reading it throws
     * UninitializedPropertyAccessException.
     */
    lateinit var fullscreenLayoutParams: FrameLayout.LayoutParams
    /**
     * Starts at 0, so the first load begins at the start; savePosition updates it and every later
     * load seeks back to it.
     */
    var playbackPosition: Long = 0

    override fun getView(): View {
        // Throws NullPointerException if createView has not run, since that is the only place
        // playerView is set.
        return playerView!!
    }

    override fun load(context: Context, url: String) {
        // While a player exists, a second call is ignored even with a different url; pause must
        // run first to rebuild.
        if (exoPlayer != null) return
        // A bandwidth meter is used to estimate bandwidth during playback.
        val bandwidthMeter = BandwidthMeter2
            .Builder(context)
            .build()
        // Produces DataSource instances through which media data is loaded.
        val dataSourceFactory: DataSource.Factory = DefaultDataSource.Factory(
            context,
            DefaultHttpDataSource.Factory()
                .setUserAgent(AppUtils.getUserAgent(context, context.packageName))
                .setTransferListener(bandwidthMeter),
        )

        // Create a player instance.
        exoPlayer = ExoPlayer.a(context)
            .b(DefaultTrackSelector(context, com.google.android.exoplayer2.trackselection.a.b()))
            .a().apply {
                setMediaSource(
                    HlsMediaSource
                        .Factory(dataSourceFactory)
                        .b(i.b(url)),
                )
                prepare()
                // Repeat-one loops the single item, and seeking after prepare makes a rebuilt
                // player resume, e.g. a saved 12000 is sought again instead of 0.
                setRepeatMode(Player.REPEAT_MODE_ONE)
                seekTo(playbackPosition)
            }
    }

    override fun setFullscreen(fullscreen: Boolean) {
        if (fullscreen) {
            // Each true call overwrites the remembered params with whatever the view holds at that
            // moment.
            layoutParams = playerView!!.getLayoutParams()
            playerView!!.setLayoutParams(fullscreenLayoutParams)
        } else {
            // Restores the params saved by the last fullscreen call, or the initial ones from
            // createView if fullscreen was never entered.
            playerView!!.setLayoutParams(layoutParams)
        }
    }

    override fun savePosition() {
        exoPlayer?.let {
            playbackPosition = it.getCurrentPosition()
        }
    }

    override fun createView(context: Context, fullscreen: Boolean) {
        // Only the first call creates the view, so the fullscreen flag matters only then.
        if (playerView != null) return
        // Converts dp to pixels for the screen density, e.g. 240 by 134 dp at density 2.0 gives
        // 480 by 268 pixels, with toInt truncating any fraction.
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
            StyledPlayerView(context).apply {
                // The initial size is remembered so that it can be restored after fullscreen.
                layoutParams = FrameLayout.LayoutParams(width, height)
                    .also { params -> this@LegacyExoPlayerView.layoutParams = params }
                // Shows buffering only while playback is requested, keeps controls from appearing
                // on their own, and uses the placeholder drawable as fallback artwork.
                setShowBuffering(StyledPlayerView.SHOW_BUFFERING_WHEN_PLAYING)
                setUseArtwork(true)
                setControllerAutoShow(false)
                setDefaultArtwork(
                    TypefaceLoader.Drawables.getDrawable(context.getResources(), R.drawable.video_placeholder, null),
                )
            }
    }

    override fun pause() {
        exoPlayer?.let {
            // Stops and releases the player instead of pausing it, so a new load is needed to play
            // again.
            it.stop(false)
            it.release()
            exoPlayer = null
        }
    }

    override fun play() {
        // Does nothing to the view before createView; the player set here may be null if load has
        // not run since the last pause.
        playerView?.let {
            it.requestFocus()
            it.setVisibility(View.VISIBLE)
            it.setPlayer(exoPlayer)
        }
        exoPlayer?.setPlayWhenReady(true)
    }
}
