package app.media;

/**
 * One entry of a SyncPayload: its key, name, category, detail and a double of flags.
 */
public final class EntryRecord {
    public final String name;
    public final double flags;
    public final int key;
    public final int category;
    public final int detail;

    public EntryRecord(String name, double flags, int key, int category, int detail) {
        this.name = name;
        this.flags = flags;
        this.key = key;
        this.category = category;
        this.detail = detail;
    }
}
