package app.media;

/**
 * A resource that a NamedResourcePools keeps in its per-name sets.
 */
public interface PooledResource {
}
