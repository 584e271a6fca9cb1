// Stand-in for the InMobi ads SDK's entry point (an ad service): initialises nothing.
package com.inmobi.sdk;

import android.content.Context;

import org.json.JSONObject;

public class InMobiSdk {
    /** Ads are not served here, so the SDK is not started with key and config, and listener is not called. */
    public static void a(Context context, SdkInitializationListener listener, String key, JSONObject config) {
    }
}
