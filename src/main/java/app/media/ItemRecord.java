package app.media;

/**
 * One item of a SyncPayload: two int fields and three long fields, written to JSON in this order.
 */
public final class ItemRecord {
    public final int key;
    public final int value;
    public final long type;
    public final long status;
    public final long extra;

    public ItemRecord(int key, int value, long type, long status, long extra) {
        this.key = key;
        this.value = value;
        this.type = type;
        this.status = status;
        this.extra = extra;
    }
}
