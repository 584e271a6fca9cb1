package com.homebutton.tton.easytouci

import android.app.Activity
import android.os.Build
import android.os.Bundle
import android.widget.LinearLayout
import android.widget.TextView
import app.media.CallStateMonitor
import app.media.LegacyCallStateMonitor
import app.media.TelephonyStateSource

/** Watches the phone's call state while shown: the telephony monitor of this API level reports each change. */
class CallStateActivity : Activity() {

    private lateinit var monitor: TelephonyStateSource

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val states = TextView(this)
        val callback: (Any?) -> Any? = { state ->
            states.append("Call state: " + when (state) { 0 -> "idle"; 1 -> "ringing"; 2 -> "in a call"; else -> state } + "\n")
            null
        }
        monitor = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) CallStateMonitor(this, callback) else LegacyCallStateMonitor(this, callback)
        setContentView(LinearLayout(this).apply {
            orientation = LinearLayout.VERTICAL
            addView(TextView(this@CallStateActivity).apply { text = "Watch the call state" })
            addView(states)
        })
    }

    override fun onStart() {
        super.onStart()
        monitor.start()
    }

    override fun onStop() {
        monitor.stop()
        super.onStop()
    }
}
