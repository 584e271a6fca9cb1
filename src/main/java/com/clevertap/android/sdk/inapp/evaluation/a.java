package com.clevertap.android.sdk.inapp.evaluation;

import android.content.Context;

import com.clevertap.android.sdk.CleverTapInstanceConfig;

import java.util.ArrayList;
import java.util.List;

import garteto.tasks.CacheHelper;

/**
 * The account's in-app evaluation: the in-app messages it has already evaluated for the user, kept in the account's
 * preferences and read back (g()) once the start-up work has made the key of its stored data.
 */
public final class a {
    private static final String EVALUATED_KEY = "evaluatedInApps";

    public final Context context;
    public final CleverTapInstanceConfig config;
    public final List<String> evaluatedIds = new ArrayList<>();
    public boolean loaded;

    public a(Context context, CleverTapInstanceConfig config) {
        this.context = context;
        this.config = config;
    }

    /** Reads the evaluated in-app ids back from storage, replacing those held. */
    public synchronized void g() {
        evaluatedIds.clear();
        String stored = CacheHelper.getPreferences(context, null).getString(CacheHelper.storageKey(config, EVALUATED_KEY), "");
        for (String id : stored.split(",")) {
            if (!id.isEmpty()) {
                evaluatedIds.add(id);
            }
        }
        loaded = true;
    }
}
