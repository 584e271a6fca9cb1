package com.gbwhatsapp.yo;

import android.app.ActivityThread;
import android.app.Application;

/**
 * App-wide helpers that need no context of their own.
 */
public final class yo {
    private yo() {}

    /** The app's string resource with the given name. */
    public static String getString(String name) {
        Application application = ActivityThread.currentApplication();
        int id = application.getResources().getIdentifier(name, "string", application.getPackageName());
        return application.getString(id);
    }
}
