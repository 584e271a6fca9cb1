package app.media;

/**
 * Base of the kinds of device that a link reports; each kind is a stateless marker compared by its class.
 */
public abstract class DeviceKind {
}
