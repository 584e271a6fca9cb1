package app.media;

/**
 * Base of the helpers that read messenger ids out of protocol nodes.
 */
public abstract class JidHelperBase {
}
