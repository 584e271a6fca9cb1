package com.picsart.base

import android.os.Bundle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.MutableLiveData
import com.picsart.localnotification.NotifierActions

/**
 * The app's base view model; [notifier] sends its screen's local notifications.
 */
open class BaseViewModel : ViewModel() {
    private val notifier = Notifier()

    fun notifier(): Notifier = notifier

    /** Sends local notifications: the last one sent is in [sent], its action under [ACTION_KEY] of its extras. */
    class Notifier {
        val sent = MutableLiveData<Bundle>()

        fun send(action: NotifierActions, extras: Bundle) {
            extras.putSerializable(ACTION_KEY, action)
            sent.postValue(extras)
        }
    }

    companion object {
        const val ACTION_KEY = "action"
    }
}
