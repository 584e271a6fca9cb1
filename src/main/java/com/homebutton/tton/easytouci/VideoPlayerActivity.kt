package com.homebutton.tton.easytouci

import android.app.Activity
import android.os.Bundle
import android.widget.Button
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import androidx.media3.common.PlaybackException
import androidx.media3.common.Player
import androidx.media3.common.Timeline
import androidx.media3.common.util.UnstableApi
import garteto.videoplayer.Media3PlayerView

/** Plays the HLS stream at the address typed, in the app's player view, and shows the player's state. */
@UnstableApi
class VideoPlayerActivity : Activity() {

    private val player = Media3PlayerView()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val address = EditText(this).apply { hint = "HLS stream address" }
        val state = TextView(this)
        val screen = FrameLayout(this)
        player.createView(this, false)
        screen.addView(player.getView())
        val play = Button(this).apply {
            text = "Play"
            setOnClickListener {
                player.load(this@VideoPlayerActivity, address.text.toString())
                player.player?.addListener(object : Player.Listener {
                    override fun onTimelineChanged(timeline: Timeline, reason: Int) {
                        if (!timeline.isEmpty) {
                            val window = timeline.getWindow(0, Timeline.Window())
                            state.text = "Playing, " + window.durationMs / 1000.0 + " s" + if (window.isLive) ", live" else ""
                        }
                    }

                    override fun onPlayerError(error: PlaybackException) {
                        state.text = "Error: " + error.errorCodeName
                    }
                })
                player.play()
            }
        }
        setContentView(LinearLayout(this).apply {
            orientation = LinearLayout.VERTICAL
            addView(TextView(this@VideoPlayerActivity).apply { text = "Play an HLS video" })
            addView(address)
            addView(play)
            addView(state)
            addView(screen)
        })
    }

    override fun onStop() {
        player.savePosition()
        player.pause()
        super.onStop()
    }
}
