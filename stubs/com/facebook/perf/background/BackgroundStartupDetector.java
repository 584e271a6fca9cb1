// Stand-in for the performance library's background-start detector (com.facebook.perf.background), which no registry serves: tells a cold start with an Activity from one without.
package com.facebook.perf.background;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import app.media.ColdStartTracker;

import java.util.AbstractCollection;
import java.util.concurrent.CopyOnWriteArraySet;

/**
 * Watches the main queue after the process starts: when it drains (message 49181) before any Activity was created, the
 * start was a background one; an Activity created later (message 49182) brings the process to the foreground.
 */
public final class BackgroundStartupDetector {
    public static BackgroundStartupDetector backgroundStartupDetector;
    public static String tag;
    public static int _coldStartMode;
    public static AbstractCollection getColdStartModeCallbacks;
    public static final CopyOnWriteArraySet listeners = new CopyOnWriteArraySet();
    public static Boolean isBackgroundState;

    public final Handler handler;
    public final Application.ActivityLifecycleCallbacks activityLifecycleCallbacks;
    private boolean activityCreated;
    private boolean coldStartDone;

    public BackgroundStartupDetector(Looper looper) {
        this.handler = new Handler(looper) {
            @Override
            public void handleMessage(Message msg) {
                if (msg.what == 49181) {
                    _access$handleColdStartQueueDrained(BackgroundStartupDetector.this);
                } else if (msg.what == 49182) {
                    _access$handleActivityCreateQueueDrained(BackgroundStartupDetector.this);
                }
            }
        };
        this.activityLifecycleCallbacks = new Application.ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
                activityCreated = true;
                handler.sendEmptyMessage(49182);
            }

            @Override
            public void onActivityStarted(Activity activity) {
            }

            @Override
            public void onActivityResumed(Activity activity) {
            }

            @Override
            public void onActivityPaused(Activity activity) {
            }

            @Override
            public void onActivityStopped(Activity activity) {
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
            }
        };
    }

    /** The cold start is over: mode 1 when an Activity came up during it, 2 when the process started in the background. */
    public static void _access$handleColdStartQueueDrained(BackgroundStartupDetector detector) {
        if (detector.coldStartDone) {
            return;
        }
        detector.coldStartDone = true;
        ColdStartTracker.setBackgroundState(!detector.activityCreated);
        ColdStartTracker.setColdStartMode(detector.activityCreated ? 1 : 2);
    }

    /** An Activity was created: a background start turns into mode 3, and the process is in the foreground. */
    public static void _access$handleActivityCreateQueueDrained(BackgroundStartupDetector detector) {
        if (detector.coldStartDone && _coldStartMode == 2) {
            ColdStartTracker.setColdStartMode(3);
        }
        ColdStartTracker.setBackgroundState(false);
    }
}
