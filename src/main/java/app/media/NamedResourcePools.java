package app.media;

import java.util.HashMap;
import java.util.Map;

/**
 * Pooled resources by name: each name's set of resources, and how many are pooled in all.
 */
public final class NamedResourcePools {
    public final Map pools = new HashMap();
    public int pooledCount;
}
