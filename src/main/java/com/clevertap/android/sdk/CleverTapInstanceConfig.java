package com.clevertap.android.sdk;

import android.content.Context;

/**
 * The settings of one analytics and messaging account instance, handed to the tasks and
 * downloads that work for it: the account's id (a), token and region, whether it is the default
 * instance, the profile keys that identify a user, the flags that the start-up tasks read (h: no
 * push registration; n and v: how the device id is made; p: fall back to the second id key) and
 * the instance's logger (c()).
 */
public class CleverTapInstanceConfig {
    public String a;
    public String accountToken;
    public String accountRegion;
    public boolean isDefaultInstance;
    public String[] identityKeys = new String[0];
    public boolean h;
    public boolean n;
    public boolean p;
    public boolean v;
    private final a logger = new a();

    public CleverTapInstanceConfig(Context context, String accountId, String accountToken, String accountRegion, boolean isDefaultInstance) {
        this.a = accountId;
        this.accountToken = accountToken;
        this.accountRegion = accountRegion;
        this.isDefaultInstance = isDefaultInstance;
    }

    // The account's id.
    public String getAccountId() {
        return a;
    }

    // Sets the profile keys that identify a user.
    public void g(String[] keys) {
        identityKeys = keys;
    }

    // The instance's logger.
    public a c() {
        return logger;
    }
}
