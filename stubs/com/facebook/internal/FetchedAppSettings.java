// Stand-in for the Facebook SDK's fetched app settings: the session timeout (b, in seconds) and whether automatic event logging is on (e).
package com.facebook.internal;

public final class FetchedAppSettings {
    public final Integer b;
    public final boolean e;

    public FetchedAppSettings(Integer sessionTimeoutSeconds, boolean automaticLogging) {
        this.b = sessionTimeoutSeconds;
        this.e = automaticLogging;
    }
}
