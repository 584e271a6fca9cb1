package com.picsart.studio.picsart.profile.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.MutableLiveData
import com.picsart.base.BaseViewModel
import com.picsart.social.ResponseStatus
import com.picsart.studio.reusableviews.alertview.AlertView
import com.picsart.user.model.User

/**
 * The screen where users edit their profile: the user that it edits, whether the edit has been saved, and the
 * trackers of its events.
 */
class EditProfileFragment : Fragment() {
    val presenter = Presenter()
    var user: User = presenter.user
    var userId: Long = 0
    var isUserUpdated = false
    val eventTracker = Tracker()
    val secondaryTracker = Tracker()
    lateinit var root: View
    val viewModel: ViewModel by lazy { ViewModelProvider(this)[BaseViewModel::class.java] }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        FrameLayout(inflater.context).also { root = it }

    /** Shows a failed save's message (or, without one, its status) on [alertView]; [secondaryAlertView] goes. */
    fun handleResponseError(status: ResponseStatus, message: String?, alertView: AlertView, secondaryAlertView: AlertView) {
        secondaryAlertView.hide()
        alertView.show(message ?: status.name)
    }

    /** Holds the edited user and tells [userChanges] when it changes. */
    class Presenter {
        var user: User = User()
        val userChanges = MutableLiveData<User>()

        fun notifyUserChanged() {
            userChanges.postValue(user)
        }
    }

    /** Keeps the events tracked through it, in order. */
    class Tracker {
        val tracked = mutableListOf<Map<String, Any?>?>()

        fun track(params: Map<String, Any?>?) {
            tracked += params
        }
    }
}
