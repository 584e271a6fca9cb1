package com.homebutton.tton.easytouci

import android.os.Bundle
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import androidx.activity.ComponentActivity
import androidx.activity.result.contract.ActivityResultContracts
import com.appsflyer.internal.c
import garteto.util2.InstallManager
import garteto.util2.InstallSessionState
import garteto.util2.ProviderClient
import garteto.util2.ServiceReceiverRegistry
import garteto.util2.StorageHelper

/** Updates the app from the app store: fetches the update status, starts the update flow, completes a downloaded update. */
class AppUpdateActivity : ComponentActivity() {

    private val launcher = registerForActivityResult(ActivityResultContracts.StartIntentSenderForResult()) { result ->
        status.text = "Update flow ended: ${result.resultCode}"
    }
    private lateinit var manager: InstallManager
    private lateinit var status: TextView
    private var state: InstallSessionState? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        manager = InstallManager(ProviderClient(this, StorageHelper(this)), ServiceReceiverRegistry(), this)
        status = TextView(this)
        setContentView(LinearLayout(this).apply {
            orientation = LinearLayout.VERTICAL
            addView(TextView(this@AppUpdateActivity).apply { text = "Update the app" })
            addView(button("Check for an update") {
                manager.fetchStatus().addOnCompleteListener { task ->
                    state = if (task.isSuccessful) task.result else null
                    status.text = if (task.isSuccessful) "Update availability: ${task.result.availability}" else "No update: ${task.exception?.message}"
                }
            })
            addView(button("Update now") {
                status.text = if (manager.startUpdate(state, c(launcher))) "Update started" else "No update to start"
            })
            addView(button("Finish the update") {
                manager.completeUpdate().addOnCompleteListener { task ->
                    status.text = if (task.isSuccessful) "Update finished" else "Not finished: ${task.exception?.message}"
                }
            })
            addView(status)
        })
    }

    private fun button(label: String, onClick: () -> Unit) = Button(this).apply {
        text = label
        setOnClickListener { onClick() }
    }
}
