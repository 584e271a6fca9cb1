package app.media;

import java.util.List;
import java.util.Map;

/**
 * The catalog category groups with their members loaded: the items listed, each item's child rows, and the key under
 * which each group's section keeps the members that belong to this list.
 */
public final class GroupListState extends UpdateEvent {
    public final Map itemMap;
    public final String key;

    public GroupListState(List items, Map itemMap, String key) {
        super(items);
        this.itemMap = itemMap;
        this.key = key;
    }
}
