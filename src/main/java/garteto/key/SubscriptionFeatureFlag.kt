/*
 * Exposes a Key whose enabled state is read from the subscription manager each time isEnabled is
 * accessed.
 */
package garteto.key

import com.picsart.subscription.SubscriptionManager

class SubscriptionFeatureFlag(val subscriptionManager: SubscriptionManager) : Key {
    override val isEnabled: Boolean
        get() {
            return subscriptionManager.isFeatureAvailable()
        }
}
