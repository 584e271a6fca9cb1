// Stand-in for the nearby messages library's client app context (not served): made from the calling package, two optional ids, its version and the kind of context it calls from; nothing reads it back.
package com.google.android.gms.nearby.messages.internal;

public final class ClientAppContext {
    /** callingContext: 1 an activity, 2 the application, 3 a service, 0 any other context. */
    public ClientAppContext(String packageName, String firstId, String secondId, int version, int callingContext, boolean flag) {
    }
}
