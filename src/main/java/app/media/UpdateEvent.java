package app.media;

import java.util.List;

/**
 * A change to the catalog category groups list: the items (groups) that the list shows from now on.
 */
public abstract class UpdateEvent {
    public final List items;

    protected UpdateEvent(List items) {
        this.items = items;
    }
}
