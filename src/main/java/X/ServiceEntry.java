package X;

import java.util.ArrayList;

/**
 * A service entry: its name, and optional ranges, payload and container.
 */
public final class ServiceEntry {
    public final ContainerI container;
    public final PayloadBuilder payload;
    public final String name;
    public final ArrayList<LongPair> ranges;

    public ServiceEntry(ContainerI container, PayloadBuilder payload, String name, ArrayList<LongPair> ranges) {
        this.container = container;
        this.payload = payload;
        this.name = name;
        this.ranges = ranges;
    }
}
