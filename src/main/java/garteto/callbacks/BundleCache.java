package garteto.callbacks;

import java.util.HashMap;

/**
 * Process-wide cache of request parameter maps, keyed by name. Readers lock on this class.
 */
public final class BundleCache {
    public static final HashMap entries = new HashMap();
}
