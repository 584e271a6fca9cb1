// Stand-in for the app store billing's subscription manager: it answers as for a user who has not paid.
package com.picsart.subscription;

public class SubscriptionManager {
    /** Whether the paid features are available: never, as no purchase is made here. */
    public boolean isFeatureAvailable() {
        return false;
    }
}
