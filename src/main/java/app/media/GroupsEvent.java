package app.media;

import java.util.List;
import java.util.Map;

/**
 * The catalog's category groups arrived: the items to list and, for each item, the child rows shown under it. The
 * groups' members are loaded next.
 */
public final class GroupsEvent extends UpdateEvent {
    public final Map itemMap;

    public GroupsEvent(List items, Map itemMap) {
        super(items);
        this.itemMap = itemMap;
    }
}
