package app.media;

/**
 * One event as JsonEventBuffer logs it: its kind (1 or another), name, source, message, category and
 * value.
 */
public final class EventRecord {
    public final Integer kind;
    public final String name;
    public final String source;
    public final String message;
    public final String category;
    public final Object value;

    public EventRecord(Integer kind, String name, String source, String message, String category, Object value) {
        this.kind = kind;
        this.name = name;
        this.source = source;
        this.message = message;
        this.category = category;
        this.value = value;
    }
}
