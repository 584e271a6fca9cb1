package app.media;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

/**
 * A tree's state cache: the entries by key, the keys the current render used, and the store it shares.
 */
public final class ScopedCache {
    public final Map entries = new HashMap();
    public final Set usedKeys = new HashSet();
    public final SharedStore store;

    public ScopedCache(SharedStore store) {
        this.store = store;
    }
}
