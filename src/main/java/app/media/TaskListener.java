package app.media;

import java.util.Iterator;

/**
 * Told when a child of a composite task ends. Once every child has ended, the composite stops
 * running and its own listeners are told; a cancelled child is left to the composite's cancel().
 */
public final class TaskListener {
    public final CompositeTask owner;

    public TaskListener(CompositeTask owner) {
        this.owner = owner;
    }

    public void onEnd(boolean cancelled) {
        CompositeTask composite = this.owner;
        if (cancelled || !composite.running) {
            return;
        }
        composite.pendingCount++;
        if (composite.pendingCount < composite.tasks.length) {
            return;
        }
        composite.running = false;
        composite.pendingCount = 0;
        Iterator iterator = composite.listeners.iterator();
        while (iterator.hasNext()) {
            ((TaskListener) iterator.next()).onEnd(false);
        }
    }
}
