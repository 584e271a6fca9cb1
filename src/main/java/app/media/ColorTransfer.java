package app.media;

/**
 * Asks an encoder format for the HDR colour transfer; its presence is the request.
 */
public final class ColorTransfer {
}
