package app.media;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * The values a component's render stored under one key, one per call slot in call order
 * (CachedStateResolver): a new value is added after the slots of the list it replaces.
 */
public final class ValueList {
    public final List items;

    public ValueList(ValueList previous, Object value) {
        List list = previous != null ? new ArrayList(previous.items) : new ArrayList();
        list.add(value);
        this.items = Collections.unmodifiableList(list);
    }
}
