package app.media;

import java.util.Collection;
import java.util.Set;

/**
 * What a path read runs with: the resolver of its containers, its options and the listeners of its values.
 */
public class RuntimeOptions {
    public final ResolverPolicy source;
    public final Set<ScopeKind> flags;
    public final Collection items;

    public RuntimeOptions(ResolverPolicy source, Set<ScopeKind> flags, Collection items) {
        this.source = source;
        this.flags = flags;
        this.items = items;
    }
}
