package app.media;

/**
 * A device registered for linking, by its id (the text of its UUID).
 */
public final class DeviceEntry {
    private final String id;

    public DeviceEntry(String id) {
        this.id = id;
    }

    public String getId() {
        return id;
    }
}
