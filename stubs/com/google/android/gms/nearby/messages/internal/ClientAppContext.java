// Stand-in for the nearby messages library's client app context (not served): the calling package, two optional ids, its version and the kind of context it calls from.
package com.google.android.gms.nearby.messages.internal;

public final class ClientAppContext {
    public final String packageName;
    public final String firstId;
    public final String secondId;
    public final int version;
    /** 1 an activity, 2 the application, 3 a service, 0 any other context. */
    public final int callingContext;
    public final boolean flag;

    public ClientAppContext(String packageName, String firstId, String secondId, int version, int callingContext, boolean flag) {
        this.packageName = packageName;
        this.firstId = firstId;
        this.secondId = secondId;
        this.version = version;
        this.callingContext = callingContext;
        this.flag = flag;
    }
}
