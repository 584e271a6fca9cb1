// Stand-in for the Facebook SDK's fetched app settings (shrunk to s): the session timeout in seconds (b), the smart login options on (c), whether automatic event logging is on (e), the raw settings response (m) and the event parameter rules (r).
package com.facebook.internal;

import java.util.EnumSet;

import org.json.JSONArray;

public final class s {
    public final Integer b;
    public final EnumSet<SmartLoginOption> c;
    public final boolean e;
    public final String m;
    public final JSONArray r;

    public s(Integer sessionTimeoutSeconds, EnumSet<SmartLoginOption> smartLoginOptions, boolean automaticLogging, String rawResponse, JSONArray paramRules) {
        this.b = sessionTimeoutSeconds;
        this.c = smartLoginOptions;
        this.e = automaticLogging;
        this.m = rawResponse;
        this.r = paramRules;
    }
}
