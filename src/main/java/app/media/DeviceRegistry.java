package app.media;

import java.util.ArrayList;
import java.util.List;

/**
 * The devices registered for linking.
 */
public final class DeviceRegistry {
    private final List<DeviceEntry> entries = new ArrayList<>();

    public synchronized List<DeviceEntry> getEntries() {
        return new ArrayList<>(entries);
    }

    public synchronized void register(DeviceEntry entry) {
        entries.add(entry);
    }
}
