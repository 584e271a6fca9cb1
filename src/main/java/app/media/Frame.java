package app.media;

import java.util.UUID;

/**
 * A wearable link's frame of one device: the device's session holder once it is connected, the routing info that a
 * scan found it with, and the device's correlation id (its UUID).
 */
public final class Frame {
    public final WearableSessionHolder payload;
    public final LinkInfo routing;
    public final UUID correlationId;

    public Frame(WearableSessionHolder payload, LinkInfo routing, UUID correlationId) {
        this.payload = payload;
        this.routing = routing;
        this.correlationId = correlationId;
    }
}
