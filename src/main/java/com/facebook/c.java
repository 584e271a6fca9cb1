package com.facebook;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;

/**
 * The SDK's global state: the application it runs in and the app id that it reports under.
 */
public final class c {
    // The single instance.
    public static final c a = new c();

    private static volatile Context applicationContext;
    private static volatile String applicationId;

    // The domain that the SDK's Graph requests go to.
    public static volatile String t = "facebook.com";

    private static volatile java.util.concurrent.Executor executor;

    private c() {
    }

    // Starts the SDK in the application: keeps its context and reads the app id from the manifest.
    public static synchronized void sdkInitialize(Context context) {
        Context app = context.getApplicationContext();
        applicationContext = app != null ? app : context;
        if (applicationId == null) {
            Object id = metaData(applicationContext, "com.facebook.sdk.ApplicationId");
            applicationId = id != null ? id.toString() : null;
        }
    }

    // The application's context; the SDK must have been started.
    public static Context a() {
        Context context = applicationContext;
        if (context == null) {
            throw new IllegalStateException("The SDK has not been initialized, call sdkInitialize first");
        }
        return context;
    }

    // The executor that the SDK runs its background work on, made on first use.
    public static synchronized java.util.concurrent.Executor c() {
        if (executor == null) {
            executor = java.util.concurrent.Executors.newCachedThreadPool();
        }
        return executor;
    }

    // The app id from the manifest, or null when it names none.
    public static String b() {
        return applicationId;
    }

    public static boolean isInitialized() {
        return applicationContext != null;
    }

    // The value under key in the application's manifest meta-data, or null.
    static Object metaData(Context context, String key) {
        try {
            ApplicationInfo info = context.getPackageManager()
                    .getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            Bundle data = info.metaData;
            return data != null ? data.get(key) : null;
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }
}
