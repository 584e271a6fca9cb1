package app.media;

import java.util.Queue;
import java.util.concurrent.ConcurrentLinkedQueue;

/** The shared queue of event log entries, kept until a writer takes them; disabled or closed, it takes none. */
public final class EventLogQueue {
    public static final EventLogQueue instance = new EventLogQueue();

    public volatile boolean disabled;
    public volatile boolean closed;
    public final Queue<LogEvent> events = new ConcurrentLinkedQueue<>();
}
