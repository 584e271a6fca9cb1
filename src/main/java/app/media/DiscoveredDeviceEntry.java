package app.media;

/**
 * A discovered device as a discovery session enters it in its registry, under the device's correlation id: its kind,
 * the session configuration's id and its name. (DeviceEntry is a device registered for linking by its id.)
 */
public final class DiscoveredDeviceEntry {
    public final DeviceKind kind;
    public final Integer id;
    public final String name;

    public DiscoveredDeviceEntry(DeviceKind kind, Integer id, String name) {
        this.kind = kind;
        this.id = id;
        this.name = name;
    }
}
