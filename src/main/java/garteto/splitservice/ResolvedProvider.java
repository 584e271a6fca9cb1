package garteto.splitservice;

/** A provider whose value, once resolved, stays the same: each call gives that one value. */
public interface ResolvedProvider extends DependencyProvider {
    @Override
    Object get();

    @Override
    default Object provide() {
        return get();
    }
}
