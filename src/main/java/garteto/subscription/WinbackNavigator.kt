package garteto.subscription

import android.app.Activity

/** Sends the user from an activity to the store's subscription page, to win them back. */
interface WinbackNavigator {
    fun startWinbackRedirect(activity: Activity)
}
