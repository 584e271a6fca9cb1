// Stand-in for the wearable link SDK's remote channel: a channel that the device side opened, known by its id.
package com.facebook.wearable.datax;

public class RemoteChannel {
    private final int id;

    /** What was sent to the device over this channel, in order (no device is attached). */
    public final java.util.List<Object> sent = new java.util.ArrayList<>();

    public RemoteChannel(int id) {
        this.id = id;
    }

    public int getId() {
        return this.id;
    }

    public void send(Object packet) {
        this.sent.add(packet);
    }
}
