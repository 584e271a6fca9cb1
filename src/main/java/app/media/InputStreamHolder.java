package app.media;

/**
 * A held reference to an image's encoded bytes; its simple name tags the pool's warnings.
 */
public class InputStreamHolder {
}
