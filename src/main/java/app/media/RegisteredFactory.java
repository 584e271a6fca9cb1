package app.media;

/**
 * A factory that is registered under its name in Registry.REGISTRY and looked up there.
 */
public interface RegisteredFactory {
}
