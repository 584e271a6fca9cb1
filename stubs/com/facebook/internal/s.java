// Stand-in for the Facebook SDK's fetched app settings (shrunk to s): the session timeout in seconds (b), whether automatic event logging is on (e), the raw settings response (m) and the event parameter rules (r).
package com.facebook.internal;

import org.json.JSONArray;

public final class s {
    public final Integer b;
    public final boolean e;
    public final String m;
    public final JSONArray r;

    public s(Integer sessionTimeoutSeconds, boolean automaticLogging, String rawResponse, JSONArray paramRules) {
        this.b = sessionTimeoutSeconds;
        this.e = automaticLogging;
        this.m = rawResponse;
        this.r = paramRules;
    }
}
