package app.media;

/**
 * A value that a component's render resolved from its tree's state cache (CachedStateResolver.resolveCached):
 * the value in its slot (index) under the component's key, with the node, context handle and props it was
 * resolved in, and whether the tree's alternate cache held it.
 */
public final class ResolvedValue {
    public final Object node;
    public final ContextHandle contextHandle;
    public final Object contextProps;
    public final Object value;
    public final String key;
    public final int index;
    public final boolean useAlternate;

    public ResolvedValue(Object node, ContextHandle contextHandle, Object contextProps, Object value, String key, int index, boolean useAlternate) {
        this.node = node;
        this.contextHandle = contextHandle;
        this.contextProps = contextProps;
        this.value = value;
        this.key = key;
        this.index = index;
        this.useAlternate = useAlternate;
    }
}
