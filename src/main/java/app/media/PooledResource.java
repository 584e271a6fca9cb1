package app.media;

/**
 * A resource that a ResourcePool2 keeps in its per-name sets.
 */
public interface PooledResource {
}
