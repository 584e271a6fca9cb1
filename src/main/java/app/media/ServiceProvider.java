package app.media;

/**
 * A service that a host provides to its components, under its key.
 */
public interface ServiceProvider {
    ServiceKeyHolder getServiceKey();
}
