package com.facebook.appevents;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;

/**
 * The sampled app-event logger: writes each forwarded event, with its parameters, to the log of
 * the application it was made for.
 */
public final class C {
    private final String packageName;

    public C(Context context) {
        this.packageName = context.getApplicationContext().getPackageName();
    }

    /** Logs the named event with its parameters. */
    public void a(Bundle parameters, String eventName) {
        Log.i("AppEvents", this.packageName + ": " + eventName + " " + parameters);
    }
}
