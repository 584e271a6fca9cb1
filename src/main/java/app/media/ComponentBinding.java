package app.media;

/**
 * A component bound to its layout (read under the binding's lock) and the cache of the layouts it was laid out
 * with before.
 */
public final class ComponentBinding {
    public ComponentLayout layout;
    public final ComponentCache cache = new ComponentCache();

    /** The cached layout under the key, and its slot; throws when none is held under it. */
    public static ComponentLookup lookup(ComponentBinding binding, String key) {
        ComponentCache.Store store = binding.cache.store;
        synchronized (store) {
            for (int index = 0; index < store.slots.size(); index++) {
                ComponentLayout layout = store.slots.get(index);
                if (layout != null && key.equals(layout.key)) {
                    return new ComponentLookup(layout, index);
                }
            }
        }
        throw new IllegalStateException("No cached layout for " + key);
    }
}
