package garteto.splitservice;

import java.util.ArrayList;

/**
 * The timed events of one install request, in the order they happened; they travel with the
 * request to the service.
 */
public final class EventBatch {
    public final int kind;
    public final ArrayList events = new ArrayList();

    public EventBatch(int kind) {
        this.kind = kind;
    }
}
