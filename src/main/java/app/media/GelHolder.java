package app.media;

/**
 * Base of the type descriptions that a decoded value carries.
 */
public abstract class GelHolder {
    public GelHolder() {}
}
