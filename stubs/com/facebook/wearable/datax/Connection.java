// Stand-in for the wearable link SDK's device connection: holds the services registered on it and keeps the packets its local channels send (no device is attached).
package com.facebook.wearable.datax;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;

public class Connection {
    public final ConcurrentHashMap<Integer, Service> services = new ConcurrentHashMap<>();
    public final List<Object> sent = new ArrayList<>();

    /** A second service under the same id replaces the first. */
    public void register(Service service) {
        this.services.put(service.id, service);
    }

    synchronized void transmit(int channelId, Object packet) {
        this.sent.add(packet);
    }
}
