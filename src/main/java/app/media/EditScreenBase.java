package app.media;

import java.util.ArrayList;
import java.util.List;

/**
 * Base of the edit screen's navigation: the destinations it has gone to, newest last, and whether
 * it has been left.
 */
public abstract class EditScreenBase {
    public final List<Object> destinations = new ArrayList<>();
    public boolean exited;

    public void navigate(Object target) {
        destinations.add(target);
    }

    /** Leaves the screen: no destination stays open. */
    public void exit() {
        destinations.clear();
        exited = true;
    }
}
