// Stand-in for the Facebook SDK's fetched app settings (shrunk to s): the session timeout in seconds (b), whether automatic event logging is on (e) and the raw settings response (m).
package com.facebook.internal;

public final class s {
    public final Integer b;
    public final boolean e;
    public final String m;

    public s(Integer sessionTimeoutSeconds, boolean automaticLogging, String rawResponse) {
        this.b = sessionTimeoutSeconds;
        this.e = automaticLogging;
        this.m = rawResponse;
    }
}
