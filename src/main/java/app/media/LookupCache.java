package app.media;

import java.util.HashMap;
import java.util.Map;

/**
 * A cache of resolved results, by their key.
 */
public final class LookupCache {
    public final Map<Object, Object> entries = new HashMap<>();

    public LookupCache(int kind) {
    }
}
