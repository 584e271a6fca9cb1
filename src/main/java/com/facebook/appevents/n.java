package com.facebook.appevents;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;

/**
 * The SDK's internal app-event logger: writes each event, with the value it sums and its
 * parameters, to the log of the app id it was made for (the SDK's own app id when none is given).
 */
public final class n {
    private final String applicationId;

    public n(Context context, String applicationId) {
        this.applicationId = applicationId != null ? applicationId : com.facebook.c.b();
    }

    /** Logs the named event with the value to sum and its parameters. */
    public void e(String eventName, Double valueToSum, Bundle parameters) {
        Log.i("AppEvents", this.applicationId + ": " + eventName + " " + valueToSum + " " + parameters);
    }
}
