package io.sentry.android.replay.util;

import android.app.NotificationManager;

import garteto.compat.ApiHelper;

/** The app's outlined notification channel calls. */
public final class g {
    private g() {
    }

    /** Deletes the push templates' channel, the one ApiHelper.getChannel finds. */
    public static void k(NotificationManager manager) {
        manager.deleteNotificationChannel(ApiHelper.getChannel(manager).getId());
    }
}
