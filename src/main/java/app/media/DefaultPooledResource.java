package app.media;

/**
 * The plain pooled resource, known by its name.
 */
public final class DefaultPooledResource implements PooledResource {
    public final String name;

    public DefaultPooledResource(String name) {
        this.name = name;
    }
}
