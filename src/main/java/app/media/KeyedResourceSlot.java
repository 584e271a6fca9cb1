package app.media;

/**
 * A keyed slot whose resource is taken on acquire and given back on release (SuppliedResourceHandle.java);
 * matchesKey tells whether another slot under the same key asks for a new resource.
 */
public interface KeyedResourceSlot {
    void acquire();

    void release();

    boolean isResourceless();

    String getKey();

    boolean matchesKey(KeyedResourceSlot other);
}
