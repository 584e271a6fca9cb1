package com.homebutton.tton.easytouci

import android.app.Activity
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import android.widget.LinearLayout
import android.widget.TextView
import app.media.ListenerRegistry
import app.media.NetworkChangeReceiver
import app.media.ReceiverListener

/** Watches the network while shown: the network change receiver tells its listener of each change while connected. */
class NetworkWatchActivity : Activity() {

    private val registry = ListenerRegistry()
    private val handler = NetworkChangeReceiver(registry)
    private val receiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) = handler.onReceive(context, intent)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val changes = TextView(this)
        registry.listeners.add(ReceiverListener { changes.append("Network changed, connected\n") })
        setContentView(LinearLayout(this).apply {
            orientation = LinearLayout.VERTICAL
            addView(TextView(this@NetworkWatchActivity).apply { text = "Watch for network changes" })
            addView(changes)
        })
    }

    override fun onStart() {
        super.onStart()
        for (filter in handler.intentFilters) registerReceiver(receiver, filter as IntentFilter)
    }

    override fun onStop() {
        unregisterReceiver(receiver)
        super.onStop()
    }
}
