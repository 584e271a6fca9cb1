// Stand-in for the wearable link SDK's local channel: a channel this side opens on a connection by id; it sends through the connection until closed.
package com.facebook.wearable.datax;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public class LocalChannel {
    public final Connection connection;
    public final int id;
    public Function2 onReceived;
    public Function0 onClosed;
    public Function1 onError;
    private boolean closed;

    public LocalChannel(Connection connection, int id) {
        this.connection = connection;
        this.id = id;
    }

    public void send(Object packet) {
        if (this.closed) {
            throw new IllegalStateException("channel " + this.id + " is closed");
        }
        this.connection.transmit(this.id, packet);
    }

    public void close() {
        if (this.closed) {
            return;
        }
        this.closed = true;
        if (this.onClosed != null) {
            this.onClosed.invoke();
        }
    }
}
