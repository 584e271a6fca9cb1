package com.facebook;

/**
 * The user's settings of the SDK.
 */
public final class l {
    private l() {
    }

    // Whether the app lets the SDK log app events by itself: on unless the manifest turns it off, and off until the
    // SDK is started.
    public static boolean c() {
        if (!c.isInitialized()) {
            return false;
        }
        Object value = c.metaData(c.a(), "com.facebook.sdk.AutoLogAppEventsEnabled");
        return value == null || Boolean.parseBoolean(value.toString());
    }
}
