package app.media;

/**
 * The options object that a FlagKey carries.
 */
public class Inner {
}
