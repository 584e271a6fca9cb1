package com.clevertap.android.sdk;

import android.content.Context;

/**
 * The settings of one analytics and messaging account instance, handed to the tasks and
 * downloads that work for it.
 */
public class CleverTapInstanceConfig {
    public String accountId;
    public String accountToken;
    public String accountRegion;
    public boolean isDefaultInstance;
    public String[] identityKeys = new String[0];

    public CleverTapInstanceConfig(Context context, String accountId, String accountToken, String accountRegion, boolean isDefaultInstance) {
        this.accountId = accountId;
        this.accountToken = accountToken;
        this.accountRegion = accountRegion;
        this.isDefaultInstance = isDefaultInstance;
    }

    // Sets the profile keys that identify a user.
    public void g(String[] keys) {
        identityKeys = keys;
    }
}
