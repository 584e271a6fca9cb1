// Stand-in for the AppLovin MAX SDK's full-screen ad (an ad service): shows nothing.
package com.applovin.impl.mediation.ads;

import android.app.Activity;

public class MaxFullscreenAdImpl {
    /** Ads are not served here, so the ad of adUnit is not shown for placement on activity. */
    public static void c(MaxFullscreenAdImpl ad, String adUnit, String placement, Activity activity) {
    }
}
