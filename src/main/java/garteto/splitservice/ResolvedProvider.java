package garteto.splitservice;

/** A provider whose value, once resolved, stays the same: each call gives that one value. */
public interface ResolvedProvider extends Provider2 {
    @Override
    Object get();

    @Override
    default Object provide() {
        return get();
    }
}
