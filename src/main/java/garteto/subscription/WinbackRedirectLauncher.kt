/*
 * Starts the store-redirect activity for a result, so the calling activity receives its outcome in
 * onActivityResult under request code 55.
 */
package garteto.subscription

import android.app.Activity
import android.content.Intent
import com.picsart.subscription.winback.SubscriptionStoreRedirectActivity

class WinbackRedirectLauncher : WinbackNavigator {

    override fun startWinbackRedirect(activity: Activity) {
        activity.startActivityForResult(
            Intent(activity, SubscriptionStoreRedirectActivity::class.java),
            55
        )
    }
}
