package io.sentry.android.core;

import android.telephony.TelephonyManager;

/** The app's outlined telephony call. */
public final class O {
    private O() {
    }

    /** The network type of the device's data connection. */
    public static int b(TelephonyManager telephonyManager) {
        return telephonyManager.getDataNetworkType();
    }
}
