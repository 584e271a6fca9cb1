package app.media;

/**
 * The base class of the bridge classes that MethodBridgeGenerator emits.
 */
public abstract class BridgeBase {
}
