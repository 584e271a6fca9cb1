// Stand-in for the Facebook SDK's app settings manager: the settings come from the SDK's server, which is not here, so none are ever fetched.
package com.facebook.internal;

public final class FetchedAppSettingsManager {
    private FetchedAppSettingsManager() {
    }

    // The settings fetched for the app id, or null while none have been fetched.
    public static s b(String applicationId) {
        return null;
    }

    // The settings for the app id, fetched first when fetchIfMissing (never here); null when there are none.
    public static s k(String applicationId, boolean fetchIfMissing) {
        return null;
    }
}
