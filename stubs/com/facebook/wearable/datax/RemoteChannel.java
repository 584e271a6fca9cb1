// Stand-in for the wearable link SDK's remote channel: a channel that the device side opened, known by its id.
package com.facebook.wearable.datax;

public class RemoteChannel {
    private final int id;

    public RemoteChannel(int id) {
        this.id = id;
    }

    public int getId() {
        return this.id;
    }
}
