package garteto.splitservice;

/**
 * Provides a value on each call. {@link #get()} is the injection provider's name for it, and
 * gives what {@link #provide()} gives unless a class says otherwise.
 */
public interface DependencyProvider {
    Object provide();

    default Object get() {
        return provide();
    }
}
