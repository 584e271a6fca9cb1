package app.media;

/**
 * The context that a bound entry is built for; entries keep it and hand it back to their owner.
 */
public interface ContextHandle {
}
