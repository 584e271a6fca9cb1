package io.sentry.clientreport;

import java.util.Date;
import java.util.List;

/**
 * A client report: when it was made (a) and the events dropped before sending (b), each as its
 * reason, category and count.
 */
public final class b {
    public final Date a;
    public final List<DiscardedEvent> b;

    public b(Date timestamp, List<DiscardedEvent> discardedEvents) {
        this.a = timestamp;
        this.b = discardedEvents;
    }

    /** How many events of a category were dropped, and why. */
    public static final class DiscardedEvent {
        public final String reason;
        public final String category;
        public final long quantity;

        public DiscardedEvent(String reason, String category, long quantity) {
            this.reason = reason;
            this.category = category;
            this.quantity = quantity;
        }
    }
}
