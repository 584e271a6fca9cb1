package app.media;

/**
 * A source of services, one of those that an ObjectRegistry is built from.
 */
public interface ServiceFactory {
}
