// Stand-in for the ironSource SDK's native ad adapter (an ad service): loads nothing.
package com.ironsource.adapters.ironsource.nativeAd;

import com.ironsource.mediationsdk.ads.nativead.interfaces.NativeAdSmashListener;

import org.json.JSONObject;

public class IronSourceNativeAdAdapter {
    /** Ads are not served here, so no native ad of instanceId is loaded with config, and listener is not called. */
    public static void a(IronSourceNativeAdAdapter adapter, JSONObject config, NativeAdSmashListener listener, String instanceId) {
    }
}
