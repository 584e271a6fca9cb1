package app.media;

/**
 * One entry of an event log: the event's name (null for a plain line), its message, its
 * parameters, and when it was made.
 */
public final class LogEvent {
    private static final Object[] NO_PARAMS = new Object[0];

    public final String event;
    public final String message;
    public final Object[] params;
    public final long timestampMillis = System.currentTimeMillis();

    public LogEvent(String event, String message, Object[] params) {
        this.event = event;
        this.message = message;
        this.params = params;
    }

    /** A plain line with no event name or parameters. */
    public LogEvent(String message) {
        this(null, message, NO_PARAMS);
    }

    @Override
    public String toString() {
        String text = this.params.length == 0 ? String.valueOf(this.message) : MediaLogger.format(this.message, this.params);
        return this.event == null ? text : this.event + ": " + text;
    }
}
