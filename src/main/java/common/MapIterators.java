package common;

import java.util.Iterator;
import java.util.Map;

/** Walks a map's entries. */
public final class MapIterators {
    private MapIterators() {
    }

    public static Iterator entries(Map map) {
        return app.media.CollectionUtils.entryIterator(map);
    }

    public static Map.Entry nextEntry(Iterator iterator) {
        return app.media.CollectionUtils.nextEntry(iterator);
    }
}
