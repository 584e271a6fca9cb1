// Stand-in for the wearable link SDK's data service: a service on a device connection, known by its id; it holds no native memory.
package com.facebook.wearable.datax;

public class Service {
    public final int id;
    public kotlin.jvm.functions.Function2 onReceived;
    public kotlin.jvm.functions.Function1 onConnected;
    public kotlin.jvm.functions.Function1 onDisconnected;

    public Service(int id) {
        this.id = id;
    }

    /** Frees the native side of a service; the stand-in allocates none, so there is nothing to free. */
    public static void deallocateNative(long handle) {
    }
}
